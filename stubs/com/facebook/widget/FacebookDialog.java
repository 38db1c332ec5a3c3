// Stand-in for the Facebook SDK's share dialog: hands the share to the Facebook app as an
// ACTION_SEND intent.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class FacebookDialog {
	private static final String FACEBOOK_APP = "com.facebook.katana";
	private final Activity activity;
	private final Intent intent;

	private FacebookDialog(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static final class PendingCall {
		private PendingCall() {
		}
	}

	/**
	 * Checks only that the Facebook app is installed and ignores the features, while the SDK also
	 * checks that the app supports them.
	 */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public PendingCall present() {
		activity.startActivity(intent);
		return new PendingCall();
	}

	public static final class ShareDialogBuilder {
		private final Activity activity;
		private String name, description, link, picture;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		/**
		 * A plain ACTION_SEND, unlike the SDK's own dialog protocol.
		 */
		public FacebookDialog build() {
			Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(FACEBOOK_APP)
					.putExtra(Intent.EXTRA_SUBJECT, name).putExtra(Intent.EXTRA_TEXT, description)
					.putExtra("link", link).putExtra("picture", picture);
			return new FacebookDialog(activity, intent);
		}
	}
}
