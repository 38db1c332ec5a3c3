/*
 * Starts the real phone screen and checks its ads and rating prompt through shared state: banner
 * visibility, the success counts the ad chains write to monetization_prefs, the dialogs
 * Robolectric records and the launch counter AppRater keeps in the apprater prefs. The ad chains
 * work on their own threads, so the ad tests poll.
 */
package bg.braravo.numerology.numeroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import app.ads.AppRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {
	/** Idles the main looper while the chains work on their threads, for at most 30 seconds. */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The final assert turns a timeout into a failure.
		assertTrue(condition.getAsBoolean());
	}

	/** Whether a provider whose name starts with one of the names has a recorded success. */
	private static boolean successRecorded(MainActivity main, String... names) {
		// Scans every key, because the test knows only the provider name at the start of a key and
		// not the rest of it.
		for (Map.Entry<String, ?> stat : main.getSharedPreferences("monetization_prefs", Context.MODE_PRIVATE).getAll().entrySet()) {
			for (String name : names) {
				// Compares against a boxed Integer, so only an int stat of 4 matches, the same
				// value that one success leaves in AdProviderChainTest.
				if (stat.getKey().startsWith(name) && stat.getKey().endsWith("success_count") && stat.getValue().equals(4)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Starts the phone screen and waits until its banner shows and one of the providers has succeeded. */
	private static MainActivity startAndWaitFor(String... providers) throws InterruptedException {
		// A stored date keeps MainActivity from opening the intro.
		ScreensTest.storeDate(1985, 3, 15);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View banner = main.findViewById(R.id.advertising_space_banner);
		// Any provider in the list may win, so one recorded success ends the wait.
		waitUntil(() -> banner.getVisibility() == View.VISIBLE && successRecorded(main, providers));
		return main;
	}

	@Test
	public void bannerChainShowsAProvider() throws Exception {
		startAndWaitFor("AdMobBanner", "InneractiveBanner", "AppBrainBanner", "FlurryBanner");
	}

	@Test
	public void backShowsTheExitAdThatTheChainPicked() throws Exception {
		MainActivity main = startAndWaitFor("AdMobInterstitial", "AppBrainInterstitial", "InneractiveInterstitial", "FlurryInterstitial");
		// No dialog may be showing before Back, so the one seen after it is the exit ad.
		assertNull(ShadowDialog.getLatestDialog());

		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// The idle runs what Back posted to the main looper before the dialog is checked.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void ratingPromptFromTheFifthLaunch() {
		// The prompt needs the store package; the last test shows that no prompt appears without
		// it.
		ScreensTest.installPackage("com.android.vending");
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// With four launches stored, this onCreate is the fifth and shows the prompt.
		rater.edit().putLong("launch_count", 4).commit();
		ScreensTest.storeDate(1985, 3, 15);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		ViewFinder.find(prompt.getWindow().getDecorView(), Button.class, "Remind me later").performClick();
		// Remind me later restarts the count at 1, so launches 2 to 4 show nothing and the fifth
		// shows a second prompt.
		assertEquals(1, rater.getLong("launch_count", 0));
		for (int launch = 2; launch <= 4; launch++) {
			AppRater.appLaunched(main);
		}
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AppRater.appLaunched(main);
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		ViewFinder.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "No, thanks").performClick();
		AppRater.appLaunched(main);
		// After No, thanks the next launch shows no third prompt.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void noRatingPromptWithoutAStore() {
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 4).commit();
		// The launch counter stands at four and AppRater is called with the application, yet with
		// no store package no dialog appears.
		AppRater.appLaunched(RuntimeEnvironment.getApplication());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
