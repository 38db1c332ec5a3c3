/*
 * Runs on an ad click. It sets and stores the mind skip count as rate times provider count; rate 1
 * with 3 providers gives 3 skips, which trySkip spends one per chain start. It then sends a
 * monetized event and sets monetized, so CloseRunnable sends no close event.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.analytics.tracking.android.MapBuilder;

final class MonetizedRunnable implements Runnable {
	final AdProvider adProvider;
	
	MonetizedRunnable (AdProvider adProvider) {
    	this.adProvider = adProvider;
    }
    
	@Override
	public void run() {
		// set the mind skip counter from the mind skip rate and the provider count
		adProvider.mindSkipCount = (int)(adProvider.mindSkipRate * adProvider.providerCount);
		
		SharedPreferences.Editor editor = adProvider.prefs.edit();
		editor.putInt(adProvider.prefix + "mind_skip",  adProvider.mindSkipCount);
		editor.commit();
		
		if (adProvider.tracker != null) {
			adProvider.tracker.send(MapBuilder.createEvent("monetization_" + adProvider.tag,
					adProvider.getName() + adProvider.unitId, "monetized",
					(adProvider.successCount * 100L / (adProvider.successCount + adProvider.failureCount))).build());
		}
		
		adProvider.monetized = true;
		
		if (adProvider.monetizedCallback != null) {
			adProvider.monetizedCallback.run();
		}
	}
}
