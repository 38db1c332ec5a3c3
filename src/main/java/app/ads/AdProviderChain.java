/*
 * Orders the added providers and picks, on a background thread, the first one whose ad is ready.
 * It then shows that ad right away or once selection completes. Providers must be added before
 * start so the total weight is known. start filters them by weight and pending skips, sorts them
 * by weighted random key, and hands the chain's callbacks to the winner. The volatile fields
 * selectedProvider, finished and cancelled link the selection thread to the show thread.
 */
package app.ads;

import android.app.Activity;

import com.appbrain.AppBrain;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class AdProviderChain {
	private ArrayList<AdProvider> providers = new ArrayList<AdProvider>();
	private float totalWeight = 0;
	String adUnitId;
	
	volatile AdProvider selectedProvider = null; 
	
	volatile boolean finished = false;
	volatile boolean cancelled = false;
	
	private Activity activity;
	
	EasyTracker tracker;
	Date birthDate;
	Boolean gender;
	
	Runnable skipCallback;
	Runnable showCallback;
	Runnable closeCallback;
	Runnable monetizedCallback;
	
	ArrayList <AdProvider> orderedProviders;
	
	private boolean useDefaultAd;
	
	public AdProviderChain(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
		this.activity = activity;
		this.tracker = EasyTracker.getInstance(activity);
		
		// init advertising adapter
		AppBrain.init(activity);
	}
	
	public void start() {
		orderedProviders = new ArrayList<AdProvider>();
		AdProvider fallbackProvider = null;
		
		for (AdProvider adProvider : providers) {
			adProvider.setDefaultAd(useDefaultAd);
			
			// calculate ad provider sort key
			adProvider.computeSortKey(totalWeight, providers.size());
			
			// skip providers disabled remotely (zero weight)
			if (adProvider.getWeight() != 0) {
				// filter providers not ready to be shown
				if (!adProvider.trySkip()) {
					orderedProviders.add(adProvider);
				} else if (adProvider.isFallback()) {
					fallbackProvider = adProvider;
				}
			}
			
		}
		
		// order the providers by computed sort key from highest to lowest probability
		Collections.sort(orderedProviders);
		
		if (fallbackProvider != null) {
			orderedProviders.add(fallbackProvider);
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// select the first provider with a ready ad
				int providerIndex = 1;
				for (AdProvider adProvider : orderedProviders) {
					if (cancelled) {
						return;
					}
					
					// set birth date and gender
					adProvider.setBirthDate(birthDate);
					adProvider.setGender(gender);
					
					// isAdReady may block for up to 20 seconds in the Inneractive adapter, so this
					// loop runs off the calling thread.
					if (!adProvider.isAdReady()) {
						adProvider.recordFailure();
						adProvider.cleanAd();
						++providerIndex;
					} else {
						selectedProvider = adProvider;
						
						// transfer callbacks
						selectedProvider.setSkipCallback(skipCallback);
						selectedProvider.setShowCallback(showCallback);
						selectedProvider.setCloseCallback(closeCallback);
						selectedProvider.setMonetizedCallback(monetizedCallback);
						
						adProvider.recordSuccess();
						
						if (tracker != null) {
							tracker.send(MapBuilder.createEvent("monetization_" + adUnitId, "provider_selected",
									selectedProvider.getName(), (long)providerIndex).build());
						}
						
						return;
					}
				}
				
				if (tracker != null) {
					tracker.send(MapBuilder.createEvent("monetization_" + adUnitId, "no_provider_initialized", null, null).build());
				}
				
				// Set only when no provider was ready, which ends the polling in showWhenReady.
				finished = true;
			}
		}).start();
	}
	
	public void addProvider(AdProvider adProvider) {
		adProvider.setTag(adUnitId);
		providers.add(adProvider);
		totalWeight += adProvider.getWeight();
	}
	
	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}
	
	public boolean isProviderSelected() {
		return selectedProvider != null;
	}
	
	public void showWhenReady() {
		// show right away if a provider is already selected
		if (isProviderSelected()) {
			selectedProvider.showAd();
		
		// program showing when ready
		} else if (!finished) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Polls once a second until a provider is selected, none can be, or cancelled
					// is set.
					while (!finished) {
						if (isProviderSelected()) {
							selectedProvider.showAd();
							break;
						} else {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
							}
						}
						
						if (cancelled) {
							break;
						}
					}
				}
			}).start();
		}
	}
	
	public void showSelected() {
		if (isProviderSelected()) {
			selectedProvider.showAd();
		}
	}
}
