/*
 * Drives the screens through Robolectric: launcher routing, the first-run and change-date flows
 * through the date slider, the four numbers on phone and tablet, the menu and the Facebook share
 * link. Birth dates are stored with months 1 to 12, while DatePicker counts months from 0, so
 * setting month 6 in the slider stores 7. storeDate and installPackage are also used by
 * MonetizationTest.
 */
package bg.braravo.numerology.numeroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.IntentCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static void storeDate(int year, int month, int day) {
		RuntimeEnvironment.getApplication().getSharedPreferences("NUMEROSCOPE", Context.MODE_PRIVATE).edit()
				.putInt("YEAR", year).putInt("MONTH", month).putInt("DAY", day).commit();
	}

	static void installPackage(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		// Robolectric's package manager then reports the package, which is how the tests make the
		// store or the Facebook app present.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static String nextScreen(Activity activity) {
		// Each call takes the next started intent off the shadow's list; with none left it gives
		// null, and this line throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static View page(MainActivity main, int position) {
		// "android:switcher:" plus the pager id and the position is the tag FragmentPagerAdapter
		// gives its fragments. The page must already exist, so that item must be current in the
		// ViewPager or next to the current one.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	private static String text(View parent, int id) {
		return ((TextView)parent.findViewById(id)).getText().toString();
	}

	/** Sets the date in the slider dialog that is showing and taps Set. */
	private static void setDateInSlider(int year, int month, int day) {
		View slider = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Takes the first DatePicker in the dialog; updateDate counts months from 0, so callers
		// pass one less than the stored month.
		ViewFinder.find(slider, DatePicker.class, null).updateDate(year, month, day);
		ViewFinder.find(slider, Button.class, "Set").performClick();
	}

	private static void assertStoredDate(int year, int month, int day) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("NUMEROSCOPE", Context.MODE_PRIVATE);
		assertEquals(year, prefs.getInt("YEAR", -1));
		assertEquals(month, prefs.getInt("MONTH", -1));
		assertEquals(day, prefs.getInt("DAY", -1));
	}

	@Test
	public void launcherOpensThePhoneOrTheTabletScreen() {
		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextScreen(index));
		assertTrue(index.isFinishing());

		// The new qualifiers apply to activities built after this call.
		RuntimeEnvironment.setQualifiers("xlarge");
		index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertEquals(MainTabletActivity.class.getName(), nextScreen(index));
	}

	@Test
	public void firstRunAsksForTheDateThenRestarts() {
		// No date is stored, so the phone screen opens the intro and is finishing as well.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(IntroActivity.class.getName(), nextScreen(main));
		assertTrue(main.isFinishing());

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		intro.findViewById(R.id.intro_button).performClick();
		// The idle lets the dialog fragment's transaction run before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		setDateInSlider(1990, 6, 20);

		// Month 6 counted from 0 is July, stored as 7.
		assertStoredDate(1990, 7, 20);
		Intent restart = shadowOf(intro).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), restart.getComponent().getClassName());
		// Exactly these two flags, so nothing of the old task survives the restart.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | IntentCompat.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
	}

	@Test
	public void phoneScreenShowsFourPagesWithoutShareLink() {
		// 1 + 1 + (1989 → 9) gives the life path 11.
		storeDate(1989, 1, 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PagerAdapter adapter = ((ViewPager)main.findViewById(R.id.pager)).getAdapter();
		// The titles come from the app's tabs array, in this order.
		String[] titles = {"PERSONAL DAY", "PERSONAL MONTH", "PERSONAL YEAR", "LIFE PATH"};
		assertEquals(titles.length, adapter.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], adapter.getPageTitle(i));
		}

		((ViewPager)main.findViewById(R.id.pager)).setCurrentItem(3);
		// The idle lets the pager create the life path page before page reads its fragment.
		shadowOf(Looper.getMainLooper()).idle();
		View lifePath = page(main, 3);
		assertEquals("11", text(lifePath, R.id.number_cap));
		assertEquals("Life path: Eleven", text(lifePath, R.id.number_desc));
		// The life path texts are indexed by the number itself, so 11 reads entry 11.
		assertEquals(main.getResources().getStringArray(R.array.life_paths)[11], text(lifePath, R.id.number_text));
		// No Facebook package is installed in this test, so the share link is gone.
		assertEquals(View.GONE, lifePath.findViewById(R.id.facebook_share).getVisibility());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletScreenShowsAllFourNumbers() {
		storeDate(1989, 1, 1);
		MainTabletActivity tablet = Robolectric.buildActivity(MainTabletActivity.class).setup().get();
		// Holder order matches getNumber's index: day, month, year, then the life path in
		// personaHolder.
		int[] holders = {R.id.dayHolder, R.id.monthHolder, R.id.yearHolder, R.id.personaHolder};
		for (int i = 0; i < holders.length; i++) {
			assertEquals(String.valueOf(tablet.getNumber(i)), text(tablet.findViewById(holders[i]), R.id.number_cap));
		}
		assertEquals("11", text(tablet.findViewById(R.id.personaHolder), R.id.number_cap));
	}

	@Test
	public void changeDateOpensTheSliderAtTheStoredDateAndRestarts() {
		storeDate(1985, 3, 15);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_change_date);
		shadowOf(Looper.getMainLooper()).idle();
		DatePicker picker = ViewFinder.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null);
		assertEquals(1985, picker.getYear());
		// The stored month 3 shows as 2 because DatePicker counts months from 0.
		assertEquals(2, picker.getMonth());
		assertEquals(15, picker.getDayOfMonth());

		setDateInSlider(2000, 0, 2);
		// 0 from the slider is January, stored as 1.
		assertStoredDate(2000, 1, 2);
		// Changing the date from the main screen restarts MainActivity itself, not the launcher.
		assertEquals(MainActivity.class.getName(), nextScreen(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuOpensInfoAndMoreApps() {
		storeDate(1985, 3, 15);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_info);
		assertEquals(InfoActivity.class.getName(), nextScreen(main));
		shadowOf(main).clickMenuItem(R.id.menu_more_apps);
		// More apps opens the AppBrain dialog, found by its label.
		assertNotNull(ViewFinder.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "AppBrain"));

		RuntimeEnvironment.setQualifiers("xlarge");
		MainTabletActivity tablet = Robolectric.buildActivity(MainTabletActivity.class).setup().get();
		shadowOf(tablet).clickMenuItem(R.id.menu_info);
		assertEquals(InfoTabletActivity.class.getName(), nextScreen(tablet));
	}

	@Test
	public void facebookLinkSharesTheNumberTexts() {
		// With the Facebook app present, the share link shows.
		installPackage("com.facebook.katana");
		storeDate(1985, 3, 15);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Page 0 is current after setup, so its fragment exists without scrolling.
		View day = page(main, 0);
		TextView share = (TextView)day.findViewById(R.id.facebook_share);
		assertEquals(View.VISIBLE, share.getVisibility());

		share.performClick();
		// After a tap the link turns INVISIBLE rather than GONE, so the layout keeps its space.
		assertEquals(View.INVISIBLE, share.getVisibility());
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.facebook.katana", sent.getPackage());
		// The share carries the page's description as the subject and its long text as the body.
		assertEquals(text(day, R.id.number_desc), sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(day, R.id.number_text), sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
