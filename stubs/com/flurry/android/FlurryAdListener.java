// Stand-in for the Flurry ad listener, one for all ad spaces.
package com.flurry.android;

public interface FlurryAdListener {
	void spaceDidReceiveAd(String space);

	void spaceDidFailToReceiveAd(String space);

	boolean shouldDisplayAd(String space, FlurryAdType type);

	void onRendered(String space);

	void onRenderFailed(String space);

	void onAdOpened(String space);

	void onAdClosed(String space);

	void onAdClicked(String space);

	void onApplicationExit(String space);

	void onVideoCompleted(String space);
}
