// Stand-in for the AppBrain SDK entry point: default settings and a placeholder "more apps"
// dialog, no network.
package com.appbrain;

import android.app.Dialog;
import android.content.Context;

public final class AppBrain {
	private static final Settings SETTINGS = new Settings();
	private static final Ads ADS = new Ads();

	private AppBrain() {
	}

	public static void init(Context context) {
	}

	public static Settings getSettings() {
		return SETTINGS;
	}

	public static Ads getAds() {
		return ADS;
	}

	public static final class Settings {
		private Settings() {
		}

		public String get(String key, String defaultValue) {
			// Always the default in this stub, while AppBrain's settings can come from its server.
			return defaultValue;
		}
	}

	public static final class Ads {
		private Ads() {
		}

		public boolean showInterstitial(Context context) {
			Dialog dialog = new Dialog(context);
			dialog.setTitle("More apps");
			dialog.setContentView(new AppBrainBanner(context));
			dialog.show();
			return true;
		}
	}
}
