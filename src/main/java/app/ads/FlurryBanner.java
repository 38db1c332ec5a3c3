/*
 * Fetches a Flurry banner into a caller-supplied container and waits up to ten seconds for the
 * space callbacks to report a result, after first opening a Flurry session. showAd sets a flag
 * that shouldDisplayAd returns, so the library is told not to display before showAd runs. cleanAd
 * removes the ad and ends the session that isAdReady started. A render runs the sight-skip task
 * and a click runs the monetized task.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

public final class FlurryBanner  extends AdProvider implements FlurryAdListener {
	String apiKey;
	FlurryAdSize adSize;
	FrameLayout container;
	
	public FlurryBanner(Activity activity, String apiKey, String adSpace, FlurryAdSize adSize, FrameLayout container) {
		super(activity, adSpace, 1.0f, 0.0f);
		this.apiKey = apiKey;
		this.adSize = adSize;
		this.container = container;
	}

	@Override
	public void setDefaultAd(boolean on){
		// Passes the flag to Flurry's test-ad switch instead of storing it here.
		FlurryAds.enableTestAds(on);
	}

	volatile Boolean adReceived;
	/**
	 * Returned by shouldDisplayAd; it stays false until showAd sets it on the UI thread.
	 */
	boolean displayable;
	
	@Override
	public final String getName(){
		return "FlurryBanner";
	}
	

	@Override
	public final boolean isAdReady() {
		adReceived = null;
		//You never know with Flurry, simply try the ad request ...
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				FlurryAgent.onStartSession(activity, apiKey);

				// When an ad is already cached for this space, the flag is set directly and no
				// fetch is made, so the wait loop ends on its next check.
				if(!FlurryAds.isAdReady(unitId)){
					FlurryAds.fetchAd(activity, unitId, container, adSize);
				}else{
					adReceived = true;
				}
					
				FlurryAds.setAdListener(FlurryBanner.this);
			}
		});
		
		//Wait for 10 seconds
		for(int i=0;i<10;i++){
			if(adReceived!=null) break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {  		
			}
		}
		
		// A flag still null after ten checks counts as not ready.
		return (adReceived!=null)?adReceived:false;
	}

	@Override
	public final void showAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				displayable = true;
				container.setVisibility(View.VISIBLE);
				FlurryAds.displayAd(activity, unitId, container);
			}
		});
	}
	
	@Override
	public final void cleanAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				FlurryAds.removeAd(activity, unitId ,container);
				FlurryAgent.onEndSession(activity);
			}
		});
	}

	@Override
	public void onRendered(String arg0) {
		getSightSkipTask().run();
	}

	@Override
	public void onAdClicked(String arg0) {
		getMonetizedTask().run();
	}
	
	@Override
	public final void spaceDidFailToReceiveAd(String arg0) {
		adReceived = false;
	}

	@Override
	public final void spaceDidReceiveAd(String arg0) {
		adReceived = true;
	}
	
	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		return displayable;
	}

	
	@Override
	public void onAdClosed(String arg0) {
	}
	
	@Override
	public void onAdOpened(String arg0) {
	}

	@Override
	public void onApplicationExit(String arg0) {
	}
	
	@Override
	public void onRenderFailed(String arg0) {
	}
	
	@Override
	public void onVideoCompleted(String arg0) {
	}
}
