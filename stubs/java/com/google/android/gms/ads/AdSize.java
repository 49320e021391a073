/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt:
 * the banner sizes the engine asks for, in density-independent pixels.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize LARGE_BANNER = new AdSize(320, 100);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	
	private final int mWidth;
	private final int mHeight;
	
	public AdSize(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}
	
	public int getWidth()
	{
		return mWidth;
	}
	
	public int getHeight()
	{
		return mHeight;
	}
	
	public int getWidthInPixels(Context context)
	{
		return Math.round(mWidth * context.getResources().getDisplayMetrics().density);
	}
	
	public int getHeightInPixels(Context context)
	{
		return Math.round(mHeight * context.getResources().getDisplayMetrics().density);
	}
	
	@Override
	public String toString()
	{
		return mWidth + "x" + mHeight + "_as";
	}
}
