/*
 * Supplies one NumberFragment per tab, computing its number through the activity.
 */
package bg.braravo.numerology.numeroscope;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class NumerologyPagerAdapter extends FragmentPagerAdapter {
	final MainActivity mainActivity;

	public NumerologyPagerAdapter(MainActivity mainActivity, FragmentManager fm) {
		super(fm);
		this.mainActivity = mainActivity;
	}

	@Override
	public final Fragment getItem(int position) {
		// The position is used as numberType, so tabs must run day, month, year, life path.
		return NumberFragment.newInstance(position, mainActivity.getNumber(position), mainActivity.facebookShareAvailable);
	}

	@Override
	public final int getCount() {
		return MainActivity.tabs.length;
	}

	@Override
	public final String getPageTitle(int position) {
		// The modulo keeps any position within the tabs array.
		return MainActivity.tabs[position % MainActivity.tabs.length].toUpperCase();
	}
}
