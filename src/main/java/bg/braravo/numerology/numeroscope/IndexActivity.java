/*
 * Starts one main screen chosen by screen size and finishes at once, so Back from that screen
 * leaves the app instead of coming back here.
 */
package bg.braravo.numerology.numeroscope;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Launcher: opens the tablet screen on large and extra large screens, the phone screen otherwise.
 */
public class IndexActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mask drops the other flags packed into screenLayout; the size constants ascend, so
		// the >= below also takes extra large.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			startActivity(new Intent(this, MainTabletActivity.class));
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}
}
