/*
 * Walks the app breadth-first from a queue of intents. Each polled intent is built into an
 * activity, given three seconds of main-looper time and printed if it has not finished, and every
 * activity it started joins the queue. The run ends when no screen starts another.
 */
package bg.braravo.numerology.numeroscope;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;

/**
 * The app's start: `mvn -q test -Dtest=RunApp [-Dtablet=true] [-Dbirth=YYYY-MM-DD]`. Starts
 * IndexActivity as the launcher does, follows every screen that a screen starts and prints the
 * texts of each screen that stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() throws Exception {
		if (Boolean.getBoolean("tablet")) {
			// Extra large makes IndexActivity route to the tablet screen.
			RuntimeEnvironment.setQualifiers("xlarge");
		}
		String birth = System.getProperty("birth");
		if (birth != null) {
			// Stored as DatePickerFragment stores it: MONTH is 1..12.
			String[] parts = birth.split("-");
			RuntimeEnvironment.getApplication().getSharedPreferences("NUMEROSCOPE", Context.MODE_PRIVATE).edit()
					.putInt("YEAR", Integer.parseInt(parts[0]))
					.putInt("MONTH", Integer.parseInt(parts[1]))
					.putInt("DAY", Integer.parseInt(parts[2])).commit();
		}

		ArrayDeque<Intent> started = new ArrayDeque<Intent>();
		started.add(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), IndexActivity.class));
		while (!started.isEmpty()) {
			Intent intent = started.poll();
			// Each queued intent must name its class; an intent without a component fails here.
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			// Lets the ad chains pick their providers and the pages build.
			for (int i = 0; i < 30; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			// Screens that finish in onCreate, such as IndexActivity, print nothing.
			if (!activity.isFinishing()) {
				System.out.println("== " + screen.getSimpleName());
				print(activity.getWindow().getDecorView());
			}
			// getNextStartedActivity removes each intent it returns, so this loop drains every
			// start made by this screen.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
				started.add(next);
			}
		}
	}

	private static void print(View view) {
		// A hidden or off-screen view is skipped together with its whole subtree.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView)view).getText().length() > 0) {
			System.out.println(((TextView)view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				print(((ViewGroup)view).getChildAt(i));
			}
		}
	}
}
