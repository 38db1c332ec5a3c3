// Stand-in for the Flurry ad sizes the app asks for.
package com.flurry.android;

public enum FlurryAdSize {
	BANNER_BOTTOM, FULLSCREEN
}
