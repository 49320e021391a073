/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt:
 * a banner view of the ad size that, once an ad is "loaded", draws a plain placeholder
 * (a solid grey box with the word "Ad"). Nothing is fetched from any network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View
{
	private AdSize mAdSize = null;
	private String mAdUnitId = null;
	private boolean mLoaded = false;
	private final Paint mBox = new Paint();
	private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public AdView(Context context)
	{
		super(context);
		mBox.setColor(Color.rgb(0x60, 0x60, 0x60));
		mText.setColor(Color.WHITE);
		mText.setTextAlign(Paint.Align.CENTER);
		setContentDescription("Ad");
	}
	
	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
		requestLayout();
	}
	
	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}
	
	/**
	 * "Loads" the placeholder: the view shows from now on
	 */
	public void loadAd(AdRequest request)
	{
		if(mAdSize == null || mAdUnitId == null)
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		mLoaded = true;
		invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if(mAdSize == null)
		{
			setMeasuredDimension(0, 0);
			return;
		}
		int width = resolveSize(mAdSize.getWidthInPixels(getContext()), widthMeasureSpec);
		int height = resolveSize(mAdSize.getHeightInPixels(getContext()), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(!mLoaded)
			return;
		canvas.drawRect(0, 0, getWidth(), getHeight(), mBox);
		mText.setTextSize(getHeight() * 0.5f);
		float y = getHeight() / 2f - (mText.descent() + mText.ascent()) / 2f;
		canvas.drawText("Ad", getWidth() / 2f, y, mText);
	}
}
