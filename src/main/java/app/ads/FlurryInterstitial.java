/*
 * Fetches a full-screen Flurry ad into a frame layout it creates itself and waits up to ten
 * seconds for the space callbacks to set a result flag. isAdReady opens a Flurry session and
 * builds the container, so it must run before showAd or cleanAd, which both use that container;
 * cleanAd also ends the session. shouldDisplayAd answers false until showAd sets its flag. The
 * opened, closed and clicked callbacks drive the sight-skip, show, close and monetized tasks.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

public final class FlurryInterstitial  extends AdProvider implements FlurryAdListener {
	String apiKey;
	/**
	 * Null until the UI-thread code in isAdReady runs; each call replaces it with a new layout
	 * that the code here never adds to a view.
	 */
	FrameLayout container;
	
	public FlurryInterstitial(Activity activity, String apiKey, String adSpace) {
		super(activity, adSpace, 1.0f, 0.0f);
		this.apiKey = apiKey;
	}
	
	@Override
	public void setDefaultAd(boolean on){
		FlurryAds.enableTestAds(on);
	}

	volatile Boolean adReceived;
	boolean displayable;
	
	@Override
	public final String getName(){
		return "FlurryInterstitial";
	}

	@Override
	public final boolean isAdReady() {
		adReceived = null;
		//You never know with Flurry, simply try the ad request ...
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				FlurryAgent.onStartSession(activity, apiKey);
				container = new FrameLayout(activity);

				if(!FlurryAds.isAdReady(unitId)){
					FlurryAds.fetchAd(activity, unitId, container, FlurryAdSize.FULLSCREEN);
				}else{
					// An ad already cached for this space skips the fetch and lets the wait end on
					// its next check.
					adReceived = true;
				}
					
				FlurryAds.setAdListener(FlurryInterstitial.this);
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
		
		return (adReceived!=null)?adReceived:false;
	}

	@Override
	public final void showAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				displayable = true;
				// Posted to the same UI queue after the isAdReady runnable, so the container that
				// runnable created is already in place here.
				FlurryAds.displayAd(activity, unitId, container);
			}
		});
	}
	
	@Override
	public final void cleanAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				FlurryAds.removeAd(activity, unitId, container);
				FlurryAgent.onEndSession(activity);
			}
		});
	}

	//SPACE LISTENER
	@Override
	public void onRendered(String arg0) {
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
		getCloseTask().run();
	}

	
	@Override
	public void onAdOpened(String arg0) {
		getSightSkipTask().run();
		if(getShowCallback()!=null) getShowCallback().run();
	}
	
	@Override
	public void onAdClicked(String arg0) {
		getMonetizedTask().run();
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
