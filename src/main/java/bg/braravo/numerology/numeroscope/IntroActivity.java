/*
 * The button opens a DatePickerFragment with this activity as its listener. Once the picker has
 * stored the chosen date, onDateChanged relaunches IndexActivity, which routes by screen size
 * again, and the intro finishes.
 */
package bg.braravo.numerology.numeroscope;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.view.View;

/**
 * First run: asks for the birth date, then restarts the app so the main screen is built from it.
 */
public class IntroActivity extends MonetizationAnalyticsActivity implements DateChangeListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		findViewById(R.id.intro_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				DatePickerFragment datePicker = new DatePickerFragment();
				// Inside the anonymous listener a plain this is the OnClickListener, so the
				// activity is named explicitly.
				datePicker.setOnDateSetListener(IntroActivity.this);
				datePicker.show(getSupportFragmentManager(), "datePicker");
			}
		});
	}

	@Override
	public final void onDateChanged() {
		// A new task that clears the old one, so no main screen of the old date is left behind.
		Intent intent = new Intent(this, IndexActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | IntentCompat.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
