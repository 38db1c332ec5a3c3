// Stand-in for the Facebook SDK's UiLifecycleHelper: keeps the last share call, nothing more.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public final class UiLifecycleHelper {
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Runnable callback) {
	}

	/**
	 * Ignores the bundle, while the SDK restores pending calls from it.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
