/*
 * Runs on dismissal, but only after the show task has set closed. If the ad was not clicked, it
 * sends a close event valued at the success percentage (3 successes and 1 failure give 75). It
 * then runs the close callback.
 */
package app.ads;

import com.google.analytics.tracking.android.MapBuilder;

final class CloseRunnable implements Runnable {
	final AdProvider adProvider;
	
	CloseRunnable (AdProvider adProvider) {
    	this.adProvider = adProvider;
    }
	
	@Override
	public void run() {
		if (adProvider.closed) {
			if (!adProvider.monetized) {
				if (adProvider.tracker != null) {
					adProvider.tracker.send(MapBuilder.createEvent("monetization_" + adProvider.tag,
							adProvider.getName() + adProvider.unitId, "close",
							(adProvider.successCount * 100L / (adProvider.successCount + adProvider.failureCount))).build());
				}
			}
			
			if (adProvider.closeCallback != null) {
				adProvider.closeCallback.run();
			}
		}
	}
}
