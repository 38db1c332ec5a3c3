package app.ads;

import android.content.SharedPreferences;

final class SightSkipRunnable implements Runnable {
	final AdProvider adProvider;
	
	SightSkipRunnable (AdProvider adProvider) {
    	this.adProvider = adProvider;
    }
    
	@Override
	public void run() {
		// set the sight skip counter from the sight skip rate and the provider count
		adProvider.sightSkipCount = (int)(adProvider.sightSkipRate * adProvider.providerCount);
		SharedPreferences.Editor editor = adProvider.prefs.edit();
		editor.putInt(adProvider.prefix + "sight_skip",  adProvider.sightSkipCount);
		editor.commit();
		
		// Marks the ad as shown so the close task will act on dismissal.
		adProvider.closed = true;
		
		if (adProvider.skipCallback != null) {
			adProvider.skipCallback.run();
		}
	}
}
