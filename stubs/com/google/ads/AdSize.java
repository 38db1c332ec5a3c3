// Stand-in for the AdMob SDK's ad size: only the banner size the app names.
package com.google.ads;

public final class AdSize {
	public static final AdSize a = new AdSize();

	private AdSize() {
	}
}
