// Stand-in for the Flurry ad type passed to shouldDisplayAd.
package com.flurry.android;

public enum FlurryAdType {
	BANNER, FULLSCREEN
}
