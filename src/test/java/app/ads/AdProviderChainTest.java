/*
 * Feeds AdProviderChain fake providers that answer at once, then checks which ones it tries, in
 * what order, which one it selects and what it writes to the monetization_prefs stats. The chain
 * asks providers on worker threads and finishes on the main looper, so each run idles that looper
 * until a provider is picked or the chain has given up. The last tests check that the Inneractive
 * providers wait for a new load after a failure, and how AdProvider derives an age.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inneractive.api.ads.InneractiveAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdProviderChainTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final SharedPreferences stats = activity.getSharedPreferences("monetization_prefs", Context.MODE_PRIVATE);
	/**
	 * Synchronized because isAdReady adds to it from the chain's worker threads while the test
	 * thread reads it.
	 */
	private final List<String> tried = Collections.synchronizedList(new ArrayList<String>());

	/** A provider that answers at once; getName is its unit id, so its stats are under unit id twice. */
	private final class Provider extends AdProvider {
		final boolean ready;
		final boolean fallback;
		/**
		 * Set by showAd, so a test can tell whether the chain showed this provider.
		 */
		boolean shown;

		Provider(String unitId, float weight, boolean ready, boolean fallback) {
			super(AdProviderChainTest.this.activity, unitId, weight, 0f);
			this.ready = ready;
			this.fallback = fallback;
		}

		@Override
		public String getName() {
			return unitId;
		}

		@Override
		public boolean isAdReady() {
			tried.add(unitId);
			return ready;
		}

		@Override
		public void showAd() {
			shown = true;
		}

		@Override
		public boolean isFallback() {
			return fallback;
		}
	}

	/** Idles the main looper, which delivers the callbacks, until done or 30 seconds have passed. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Unlike the MonetizationTest helper this one does not assert, so a timeout falls through
		// to the test's own assertions.
		long deadline = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private AdProviderChain chain(AdProvider... providers) throws InterruptedException {
		AdProviderChain chain = new AdProviderChain(activity, "test");
		for (AdProvider provider : providers) {
			chain.addProvider(provider);
		}
		chain.start();
		// Selected covers a run where a provider was ready; finished covers a run where none was.
		waitUntil(() -> chain.isProviderSelected() || chain.finished);
		return chain;
	}

	@Test
	public void zeroWeightAndPendingSkipsAreNotTried() throws Exception {
		// The key is name plus unit id plus stat name; the 1 is a pending skip, which the chain
		// must spend and reset to 0 instead of trying the provider.
		stats.edit().putInt("skippedskipped" + "sight_skip", 1).commit();
		Provider ready = new Provider("ready", 1f, true, false);
		// In order of addition, "off" with weight 0 and "skipped" come before "ready", so a try of
		// either would show up in tried.
		AdProviderChain chain = chain(new Provider("off", 0f, true, false), new Provider("skipped", 1f, true, false), ready);

		assertEquals(Arrays.asList("ready"), tried);
		assertEquals(ready, chain.selectedProvider);
		assertEquals(0, stats.getInt("skippedskipped" + "sight_skip", -1));
		assertEquals(4, stats.getInt("readyready" + "success_count", -1));
	}

	@Test
	public void failedProviderIsRecordedAndSkippedFallbackComesLast() throws Exception {
		// The fallback gets a pending skip and is added first, yet it is tried only after the
		// failing provider, and it is then selected.
		stats.edit().putInt("fallbackfallback" + "sight_skip", 1).commit();
		AdProviderChain chain = chain(new Provider("fallback", 1f, true, true), new Provider("failing", 1f, false, false));

		assertEquals(Arrays.asList("failing", "fallback"), tried);
		assertEquals("fallback", chain.selectedProvider.getName());
		assertEquals(1, stats.getInt("failingfailing" + "failure_count", -1));
	}

	@Test
	public void showWhenReadyEndsWhenNoProviderIsReady() throws Exception {
		Provider failing = new Provider("failing", 1f, false, false);
		AdProviderChain chain = chain(failing);
		// With nothing selected, showWhenReady ends the chain without showing anything.
		chain.showWhenReady();

		assertTrue(chain.finished);
		assertNull(chain.selectedProvider);
		assertFalse(failing.shown);
	}

	/** Runs isAdReady on its own thread, as the chain does. */
	private static boolean readyOnWorker(AdProvider provider) throws Exception {
		// A FutureTask runs isAdReady, which may block until a load ends, off the test thread, and
		// its result can still be read afterwards.
		FutureTask<Boolean> ready = new FutureTask<Boolean>(provider::isAdReady);
		new Thread(ready).start();
		// Idling the main looper meanwhile lets load callbacks that arrive there reach the worker;
		// if 30 seconds pass first, get blocks until the task ends.
		waitUntil(ready::isDone);
		return ready.get();
	}

	@Test
	public void aNewLoadIsAwaitedAfterAnEarlierFailure() throws Exception {
		InneractiveBanner banner = new InneractiveBanner(activity, "banner", new FrameLayout(activity), InneractiveAd.IaAdType.Banner);
		// A failure reported before the call must not make the next isAdReady answer false; the
		// call waits for a new load, which ends ready here.
		banner.onIaAdFailed();
		assertTrue(readyOnWorker(banner));

		InneractiveInterstitialProvider interstitial = new InneractiveInterstitialProvider(activity, "interstitial");
		interstitial.onIaFailedToLoadInterstitialAd();
		assertTrue(readyOnWorker(interstitial));
	}

	@Test
	public void ageIsOneLessWhileThisYearsBirthdayIsAhead() {
		Provider provider = new Provider("age", 1f, true, false);
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.YEAR, -30);
		provider.setBirthDate(birth.getTime());
		assertEquals(Integer.valueOf(30), provider.getAge());

		// One day later, this year's 30th birthday is still ahead, so the age drops to 29.
		birth.add(Calendar.DAY_OF_MONTH, 1);
		provider.setBirthDate(birth.getTime());
		assertEquals(Integer.valueOf(29), provider.getAge());
	}
}
