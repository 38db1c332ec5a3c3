/*
 * Inneractive interstitial adapter. isAdReady requests an ad on the UI thread and waits for the
 * listener callbacks to set loadResult. showAd displays the ad, then runs the sight skip task and
 * the show callback. Dismiss and click callbacks forward to the close and monetized tasks.
 */
package app.ads;

import android.app.Activity;

import com.inneractive.api.ads.InneractiveAd;
import com.inneractive.api.ads.InneractiveInterstitialAdListener;

import java.util.Hashtable;

public final class InneractiveInterstitialProvider extends AdProvider implements InneractiveInterstitialAdListener {
	String adUnitId;
	private volatile Boolean loadResult;
	private boolean defaultAd;
	
	public InneractiveInterstitialProvider(Activity activity, String adUnitId) {
		// Weight 1 unless the remote setting overrides it; a sight skip rate of 0 leaves the sight
		// skip count at 0 after each show.
		super(activity, adUnitId, 1f, 0);
		this.adUnitId = adUnitId;
	}
	
	@Override
	public void setDefaultAd(boolean defaultAd) {
        this.defaultAd = defaultAd;
    }
	
	@Override
	public String getName() {
		return "InneractiveInterstitial";
	}
	
	@Override
	public boolean isAdReady() {
		loadResult = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Hashtable <InneractiveAd.IaOptionalParams,String> extras = new Hashtable <InneractiveAd.IaOptionalParams,String> ();
				
				if (getGender() != null) {
			        extras.put(InneractiveAd.IaOptionalParams.Key_Gender, getGender() ? "Male" : "Female");
			    }
			    
				if (getAge() != null) {
			        extras.put(InneractiveAd.IaOptionalParams.Key_Age, Integer.toString(getAge()));
			    }
			    
				// request an interstitial ad from Inneractive
				InneractiveAd.loadInterstitialAd(activity, adUnitId, extras.size() == 0 ? null : extras, InneractiveInterstitialProvider.this);
			}
		});
		
		// 20 seconds timeout
		for (int i = 0; i < 20 && loadResult == null; ++i) {
			// busy wait until loaded or failed
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		
		return loadResult == null ? false : loadResult;
	}
	
	@Override
	public void showAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// show the ad
				InneractiveAd.showInterstitialAd(activity);
			}
		});
		
		// record show
		getSightSkipTask().run();
		
		// run the callback
		if (getShowCallback() != null) {
			getShowCallback().run();
		}
	}
	
	 @Override
	 public void cleanAd() {
		 activity.runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				InneractiveAd.cleanInterstitialAd();
			 }
		 });
	 }
	
	@Override
	public void onIaDefaultInterstitialAdLoaded() {
		// A default ad counts as ready only when the chain asked for default ads.
		loadResult = defaultAd;
	}
	
	@Override
	public void onIaDismissScreen() {
		getCloseTask().run();
	}
	
	@Override
	public void onIaFailedToLoadInterstitialAd() {
		loadResult = false;
	}
	
	@Override
	public void onIaInterstitialAdClicked() {
		getMonetizedTask().run();
	}

	@Override
	public void onIaInterstitialAdLoaded() {
		loadResult = true;
	}
}
