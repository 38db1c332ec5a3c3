/*
 * loadSavedDate must run before the check below, which reads NumerologyCalculator's birth fields;
 * when a part is missing the intro opens on top. The check does not return early, so the pager,
 * menu button, rating check and ads are still set up with the -1 values.
 */
package bg.braravo.numerology.numeroscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.ads.AppRater;

import com.facebook.widget.FacebookDialog;

/**
 * Phone screen that shows one number per page.
 */
public class MainActivity extends MainActivityBase {
	/**
	 * Page titles in page order: personal day, month, year and life path.
	 */
	static String[] tabs;
	/**
	 * Whether the Facebook app can take a share; ScreensTest shows the share link hidden when it
	 * cannot.
	 */
	boolean facebookShareAvailable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tabs = getResources().getStringArray(R.array.tabs);
		loadSavedDate();

		// With no stored date, the intro starts on top.
		if  (NumerologyCalculator.birthDay == -1 || NumerologyCalculator.birthMonth == -1 || NumerologyCalculator.birthYear == -1) {
			startActivity(new Intent(this, IntroActivity.class));
		}

		facebookShareAvailable = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		ViewPager pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(new NumerologyPagerAdapter(this, getSupportFragmentManager()));

		MainActivityBase.markSeeded();
		setupMenuButton();
		AppRater.appLaunched(this);
		loadBannerAd("phone_banner");
		// Shows the banner once the chain has picked a provider.
		showBannerAd();
		// Loaded during onCreate, so Back can show it at once; MonetizationTest presses Back and
		// then expects a dialog after a single idle.
		loadInterstitialAd("phone_exit");
	}
}
