// Stand-in for the Inneractive SDK's banner listener.
package com.inneractive.api.ads;

public interface InneractiveAdListener {
	void onIaAdReceived();

	void onIaDefaultAdReceived();

	void onIaAdFailed();

	void onIaAdClicked();

	void onIaAdExpand();

	void onIaAdExpandClosed();

	void onIaAdResize();

	void onIaAdResizeClosed();
}
