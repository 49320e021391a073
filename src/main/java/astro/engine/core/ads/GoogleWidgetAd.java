package astro.engine.core.ads;

import android.view.ViewGroup;

import astro.engine.handlers.loggers.LogCat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A Google Mobile Ads banner placed in a layout of the screen.
 */
public class GoogleWidgetAd
{
	private static final String TAG = "GoogleWidgetAd";
	
	private AdView mAdView;
	
	private GoogleWidgetAd(AdSize size, String adUnitId, ViewGroup parent)
	{
		mAdView = new AdView(parent.getContext());
		mAdView.setAdSize(size);
		mAdView.setAdUnitId(adUnitId);
	}
	
	/**
	 * Builds a banner of the given size for the ad unit, adds it to the
	 * parent layout and loads an ad into it.
	 * 
	 * @param atTop true to add the banner before the parent's other views,
	 *            false to add it after them
	 * @return the ad, or null when there is no parent, size or ad unit
	 */
	public static GoogleWidgetAd instance(AdSize size, String adUnitId, final ViewGroup parent, final boolean atTop)
	{
		if(size == null || parent == null || adUnitId == null || adUnitId.length() == 0)
		{
			LogCat.ilog(TAG, "No ad: missing size, ad unit or layout");
			return null;
		}
		
		final GoogleWidgetAd ad = new GoogleWidgetAd(size, adUnitId, parent);
		if(atTop)
			parent.addView(ad.mAdView, 0);
		else
			parent.addView(ad.mAdView);
		ad.mAdView.loadAd(new AdRequest.Builder().build());
		
		return ad;
	}
}
