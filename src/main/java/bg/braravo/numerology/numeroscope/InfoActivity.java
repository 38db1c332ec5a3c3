/*
 * Only inflates the info layout, after the MonetizationAnalyticsActivity base has run its own
 * onCreate.
 */
package bg.braravo.numerology.numeroscope;

import android.os.Bundle;

/**
 * Scrolling text that explains the four numbers.
 */
public class InfoActivity extends MonetizationAnalyticsActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
