/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not rebuilt:
 * an ad request, built with its Builder; it carries nothing and fetches nothing.
 */
package com.google.android.gms.ads;

public class AdRequest
{
	private AdRequest()
	{
	}
	
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
