/*
 * Tablet main screen that shows all four numbers at once, one NumberFragment per holder, then sets
 * up the menu button, rating prompt and exit interstitial.
 */
package bg.braravo.numerology.numeroscope;

import android.content.Intent;
import android.os.Bundle;

import app.ads.AppRater;

import com.facebook.widget.FacebookDialog;

public class MainTabletActivity extends MainActivityBase {
	@Override
	final Class getInfoClass() {
		return InfoTabletActivity.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tablet);
		loadSavedDate();

		// With no stored date, the intro screen is started on top, while the fragments below are
		// still built from getNumber's defaults.
		if  (NumerologyCalculator.birthDay == -1 || NumerologyCalculator.birthMonth == -1 || NumerologyCalculator.birthYear == -1) {
			startActivity(new Intent(this, IntroTabletActivity.class));
		}

		// Share links are shown only when the share dialog can be presented.
		boolean facebookAvailable  = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		getSupportFragmentManager().beginTransaction()
		.add(R.id.dayHolder, NumberFragment.newInstance(0, getNumber(0), facebookAvailable))
		.add(R.id.monthHolder, NumberFragment.newInstance(1, getNumber(1), facebookAvailable))
		.add(R.id.yearHolder, NumberFragment.newInstance(2, getNumber(2), facebookAvailable))
		.add(R.id.personaHolder, NumberFragment.newInstance(3, getNumber(3), facebookAvailable))
		.commit();
		
		MainActivityBase.markSeeded();
		setupMenuButton();
		AppRater.appLaunched(this);
		// Loads the interstitial now so onBackPressed can show it on exit.
		loadInterstitialAd("big_tablet_exit");
	}
}
