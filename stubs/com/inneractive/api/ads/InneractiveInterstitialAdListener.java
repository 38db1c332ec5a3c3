// Stand-in for the Inneractive SDK's interstitial listener.
package com.inneractive.api.ads;

public interface InneractiveInterstitialAdListener {
	void onIaInterstitialAdLoaded();

	void onIaDefaultInterstitialAdLoaded();

	void onIaFailedToLoadInterstitialAd();

	void onIaInterstitialAdClicked();

	void onIaDismissScreen();
}
