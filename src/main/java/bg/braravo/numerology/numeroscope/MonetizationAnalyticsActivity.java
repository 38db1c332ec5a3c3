/*
 * Base activity that builds ad provider chains for a banner and an exit interstitial and reports
 * activity start and stop to analytics. Both chains receive the static birth date, so setBirthDate
 * must run before loadBannerAd or loadInterstitialAd for the date to be passed on.
 */
package bg.braravo.numerology.numeroscope;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import app.ads.AdMobBanner;
import app.ads.AdMobInterstitial;
import app.ads.AdProviderChain;
import app.ads.AppBrainBanner2;
import app.ads.AppBrainInterstitial;
import app.ads.FlurryBanner;
import app.ads.FlurryInterstitial;
import app.ads.InneractiveBanner;
import app.ads.InneractiveInterstitialProvider;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAdSize;
import com.google.ads.AdSize;
import com.google.analytics.tracking.android.EasyTracker;
import com.inneractive.api.ads.InneractiveAd.IaAdType;

import java.util.Date;

public class MonetizationAnalyticsActivity extends FragmentActivity {
	/**
	 * Static, so it is shared by all activities; null until a stored date is loaded.
	 */
	private static Date birthDate;
	private AdProviderChain bannerAd;
	private AdProviderChain interstitialAd;

	protected static void setBirthDate(Date date) {
		MonetizationAnalyticsActivity.birthDate = date;
	}

	protected final void loadBannerAd(String adUnitId) {
		FrameLayout adFrame = (FrameLayout)findViewById(R.id.advertising_space_banner);
		// Layouts without the banner frame get no banner chain, which leaves bannerAd null.
		if (adFrame != null) {
			bannerAd = new AdProviderChain(this, adUnitId);
			bannerAd.setBirthDate(birthDate);
			// Providers are handed to the chain in the order they are added.
			bannerAd.addProvider(new AdMobBanner(this, "YOUR_ADMOB_BANNER_ID", adFrame, AdSize.a));
			bannerAd.addProvider(new InneractiveBanner(this, "YOUR_INNERACTIVE_APP_ID", adFrame, IaAdType.Banner));
	        bannerAd.addProvider(new AppBrainBanner2(this, adFrame));
			bannerAd.addProvider(new FlurryBanner(this, "YOUR_FLURRY_API_KEY", "NumeroscopeBanner", FlurryAdSize.BANNER_BOTTOM, adFrame));
	        bannerAd.start();
		}
	}

	protected final void loadInterstitialAd(String adUnitId) {
		interstitialAd = new AdProviderChain(this, adUnitId);
		interstitialAd.setBirthDate(birthDate);
		interstitialAd.addProvider(new AdMobInterstitial(this, "YOUR_ADMOB_INTERSTITIAL_ID"));
        interstitialAd.addProvider(new AppBrainInterstitial(this));
		interstitialAd.addProvider(new InneractiveInterstitialProvider(this, "YOUR_INNERACTIVE_APP_ID"));
		interstitialAd.addProvider(new FlurryInterstitial(this, "YOUR_FLURRY_API_KEY", "NumeroscopeInterstitial"));
        interstitialAd.start();
	}
	
	protected final void showBannerAd() {
        // Requires an earlier loadBannerAd call that found the frame.
        bannerAd.showWhenReady();
	}

	protected final void showInterstitialAd() {
        // Requires an earlier loadInterstitialAd call.
        interstitialAd.showSelected();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Initialises AppBrain before the options menu can request its interstitial.
        AppBrain.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so each visible period is tracked.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
