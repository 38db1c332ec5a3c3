/*
 * Requests an Inneractive ad into a caller-supplied container, passing gender and age when known,
 * and waits up to fifteen seconds for the listener callbacks to set a result flag. A default ad
 * counts as ready only if setDefaultAd(true) was called. showAd reveals the container and runs the
 * sight-skip task. The expand, expand-close and click callbacks run the show callback, the close
 * task and the monetized task.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.inneractive.api.ads.InneractiveAd;
import com.inneractive.api.ads.InneractiveAdListener;

import java.util.Hashtable;

public final class InneractiveBanner  extends AdProvider implements InneractiveAdListener {
	String adUnitId;
	InneractiveAd.IaAdType adType;
	FrameLayout container;
	
	public InneractiveBanner(Activity activity, String adUnitId, FrameLayout container, InneractiveAd.IaAdType adType) {
		super(activity, adUnitId, 1.0f, 0.0f);
		this.adUnitId = adUnitId;
		this.adType = adType;
		this.container = container;
	}

	/**
	 * Defaults to false, so without a setDefaultAd(true) call a default ad makes isAdReady return
	 * false.
	 */
	private boolean defaultAdAllowed;
	
	@Override
	public void setDefaultAd(boolean on){
		defaultAdAllowed = on;
	}

	private volatile Boolean adReceived;
	
	@Override
	public final String getName(){
		return "InneractiveBanner";
	}
	
	@Override
	public final boolean isAdReady() {
		adReceived = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Hashtable<InneractiveAd.IaOptionalParams, String> params = new Hashtable<InneractiveAd.IaOptionalParams, String>();

				if(getGender()!=null){
					// A true gender is sent as "Male" and a false one as "Female".
					params.put(InneractiveAd.IaOptionalParams.Key_Gender, getGender()?"Male":"Female");
				}
				if(getAge()!=null){
					// The age goes in as a decimal string, so 30 is sent as "30".
					params.put(InneractiveAd.IaOptionalParams.Key_Age, Integer.toString(getAge()));
				}

				// With neither value known, the overload without a parameter map is used.
				if(params.size()==0){
					InneractiveAd.displayAd(activity, container, adUnitId, adType, 360, InneractiveBanner.this);
				}else{
					InneractiveAd.displayAd(activity, container, adUnitId, adType, 360, params, InneractiveBanner.this);
				}
			}
		});
		
		//Wait for 15 seconds
		for(int i=0;i<15;i++){
			// Fifteen checks with a one-second sleep after each, so with no result the method
			// returns false after about 15 s.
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
				container.setVisibility(View.VISIBLE);
			}
		});
		
		getSightSkipTask().run();
	}

	@Override
	public final void onIaAdFailed() {
		adReceived = false;
	}

	@Override
	public final void onIaDefaultAdReceived() {
		//signal is ready if this is allowed ...
		adReceived = defaultAdAllowed;
	}

	@Override
	public final void onIaAdReceived() {
		adReceived = true;
	}
	
	@Override
	public final void onIaAdExpandClosed() {
		getCloseTask().run();
	}
	
	@Override
	public final void onIaAdClicked() {
		getMonetizedTask().run();
	}

	@Override
	public final void onIaAdResize() {
	}
	
	@Override
	public final void onIaAdResizeClosed() {
	}
	
	@Override
	public final void onIaAdExpand() {
		if(getShowCallback()!=null) getShowCallback().run();
	}
}
