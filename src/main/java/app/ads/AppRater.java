/*
 * Counts app launches in private preferences and, from the fifth counted launch on, shows a
 * hand-built rating dialog when a Play Store package is installed. Rate opens the store listing
 * and stops future prompts, remind-later resets the count so prompting resumes later, and
 * no-thanks stops prompts without rating. Each choice is logged as a Google Analytics event.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public final class AppRater{
	/**
	 * Counts this launch unless the user has opted out, and from the fifth launch on asks for a
	 * rating.
	 */
	public static void appLaunched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) return;

		Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		// Committed before the dialog check, so the count persists even when no dialog appears.
		// The same editor is later handed to the buttons that set the opt-out flag.
		editor.commit();

		// With no stored count the first launch stores 1, so the dialog first appears on the fifth
		// launch. It then appears on every launch until a button changes the stored state.
		if (launchCount >= 5) showRatingDialog(context, editor);
	}

	public static void showRatingDialog(final Context context, final Editor editor) {
		//check if google store is installed or not
		List<PackageInfo> packs = context.getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

		boolean installed = false;
        for(PackageInfo p : packs){
        	 if(p.packageName.equals("com.google.market")
        	||(p.packageName.equals("com.android.vending")))
        	 {
                 installed = true; //google market is installed on the device
                 break;
             }
        }

        // Without a store package the method returns silently; the count keeps rising, so this
        // check repeats on every later launch.
        if(installed==false)return;

		String pkgname = context.getPackageName();
		Resources res = context.getResources();
		int drawableButton = res.getIdentifier("metro_button", "drawable", pkgname);
		
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Rate Numeroscope");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// ask the user if they want to rate it
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(0xffE1E1E1);

		TextView tv = new TextView(context);
		tv.setText("Rate Numeroscope");
		tv.setBackgroundColor(0xff33B5E5);
		tv.setTextSize(23);
		tv.setTextColor(0xffffffff);
		tv.setWidth(dpToPx(res, 240));
		tv.setPadding(dpToPx(res, 8), dpToPx(res, 6), dpToPx(res, 4), dpToPx(res, 8));
		ll.addView(tv);

		tv = new TextView(context);
		tv.setText("If you enjoy using Numeroscope, please take a moment to rate it. Thanks for your support!");
		tv.setWidth(dpToPx(res, 240));
		tv.setPadding(dpToPx(res, 6), dpToPx(res, 10), dpToPx(res, 6), dpToPx(res, 14));
		ll.addView(tv);

		// All three buttons share this one params object, with 2 dp margins on the sides and
		// bottom to separate them.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		int m = dpToPx(res, 2);
		lp.setMargins(m, 0, m, m);

		Button b = new Button(context);
		b.setLayoutParams(lp);
		b.setBackgroundResource(drawableButton);
		b.setText("Rate Numeroscope");
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					Uri uri = Uri.parse("market://details?id=com.example.numerology.numeroscope");
					// If no activity handles the store URI, startActivity throws. The catch branch
					// then shows a toast and logs "cannot_rate", and the opt-out flag stays unset.
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

					logEvent(context, "rate");

					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
				}
				catch(Exception e){
					Toast.makeText(context, "Could not rate this app. Google play store was not found on your device.", Toast.LENGTH_LONG).show();
					logEvent(context, "cannot_rate");
				}
				dialog.dismiss();
			}
		});
		ll.addView(b);

		b = new Button(context);
		b.setBackgroundResource(drawableButton);
		b.setText("Remind me later");
		b.setLayoutParams(lp);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				logEvent(context, "remind_later");
				//remind me later by resetting the counter value to 1
				Editor e = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
				// Resetting to 1 means the next four launches store 2 through 5, so the dialog
				// returns on the fourth launch after this choice.
				e.putLong("launch_count", 1);
				e.commit();
			}
		});
		ll.addView(b);

		b = new Button(context);
		b.setBackgroundResource(drawableButton);
		b.setText("No, thanks");
		b.setLayoutParams(lp);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
				logEvent(context, "do_not_show_again");
			}
		});
		ll.addView(b);

		dialog.setContentView(ll);
        dialog.show();
	}

	/**
	 * Convert density-independent pixels to pixels
	 */
	private static int dpToPx(final Resources res, final int dips) {
		// The result is truncated, not rounded: 1 dp at density 1.5 gives 1.5, which becomes 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, res.getDisplayMetrics());
	}

	/**
	 * Logs "app_rater" events with a given action (using GoogleAnalytics)
	 */
	protected static void logEvent(Context context, String action){
		// Sends category "app_rater" with the given action and no label or value.
		EasyTracker.getInstance(context).send(MapBuilder.createEvent("app_rater", action, null, null).build());
	}
}
