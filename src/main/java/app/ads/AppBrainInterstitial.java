/*
 * Shows an AppBrain interstitial as a fallback provider that reports itself ready without loading
 * anything. The sight-skip task and show callback run on the UI thread, and only when
 * showInterstitial returns true.
 */
package app.ads;

import android.app.Activity;

import com.appbrain.AppBrain;

public final class AppBrainInterstitial extends AdProvider {
	public AppBrainInterstitial(Activity activity){
		super(activity, "", 1.0f, 0.0f);
	}
	
	@Override
	public final boolean isFallback(){
		return true;
	}

	@Override
	public final boolean isAdReady() {
		//AppBrain is always ready
		return true;
	}

	@Override
	public final void showAd() {
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				if(AppBrain.getAds().showInterstitial(activity)){
					getSightSkipTask().run();
					if(getShowCallback()!=null) getShowCallback().run();
				}
			}
		});
	}

	@Override
	public final String getName() {
		return "AppBrainInterstitial";
	}
}
