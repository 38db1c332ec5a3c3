package bg.braravo.numerology.numeroscope;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Tablet screen that shows all four numbers at once, each in its own fixed holder.
 */
public class MainTabletActivity extends MainActivityBase {
	@Override
	final Class getInfoClass() {
		return InfoTabletActivity.class;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The exit ad is shown only if going back actually finished the activity.
		if (isFinishing()) {
			showInterstitialAd();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tablet);
		loadSavedDate();

		// With no stored date, the intro starts on top. This screen still builds, using
		// getNumber's defaults.
		if  (NumerologyCalculator.birthDay == -1 || NumerologyCalculator.birthMonth == -1 || NumerologyCalculator.birthYear == -1) {
			startActivity(new Intent(this, IntroTabletActivity.class));
		}

		boolean facebookAvailable  = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		d().a()
		.a(R.id.dayHolder, NumberFragment.newInstance(0, getNumber(0), facebookAvailable))
		.a(R.id.monthHolder, NumberFragment.newInstance(1, getNumber(1), facebookAvailable))
		.a(R.id.yearHolder, NumberFragment.newInstance(2, getNumber(2), facebookAvailable))
		.a(R.id.personaHolder, NumberFragment.newInstance(3, getNumber(3), facebookAvailable))
		.a();
		
		MainActivityBase.markSeeded();
		setupMenuButton();
		// Loaded during creation so that it can be ready by the time back finishes the activity.
		loadInterstitialAd("big_tablet_exit");
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadSavedDate();

		// Returning while any part of the date is still unset closes this screen.
		if  (NumerologyCalculator.birthDay == -1 || NumerologyCalculator.birthMonth == -1 || NumerologyCalculator.birthYear == -1) {
			finish();
		}
	}
}
