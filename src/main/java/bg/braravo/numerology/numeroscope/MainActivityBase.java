/*
 * Base for the main screens. It loads the stored birth date into NumerologyCalculator's shared
 * static fields, computes the four numbers, and offers date change, info and more-apps actions
 * through the options menu or an on-screen button. Picking a new date restarts the activity so
 * every number is recomputed, and leaving by the back key shows the interstitial a subclass loaded
 * earlier.
 */
package bg.braravo.numerology.numeroscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;

import com.appbrain.AppBrain;

import java.util.Calendar;

public abstract class MainActivityBase extends MonetizationAnalyticsActivity {
    /**
     * Process-wide flag; markSeeded sets it and no code here clears it.
     */
    private static boolean seeded = false;

    public static boolean isSeeded() {
        return seeded;
    }

    public static void markSeeded() {
        MainActivityBase.seeded = true;
    }

	/**
	 * numberType picks the result: 0 personal day, 1 personal month, 2 personal year, 3 life path. Any
	 * other value returns 0. With no stored date this falls back to 1 June 1980, and it refreshes
	 * the current date on every call.
	 */
	protected final int getNumber(int numberType) {
		int value = 0;
		// Each call overwrites the calculator's static birth fields with non-negative defaults, so
		// any -1 check after loadSavedDate must run before this.
		SharedPreferences settings = getSharedPreferences("NUMEROSCOPE", MODE_PRIVATE);
		NumerologyCalculator.birthDay = settings.getInt("DAY", 1);
		NumerologyCalculator.birthMonth = settings.getInt("MONTH", 6);
		NumerologyCalculator.birthYear = settings.getInt("YEAR", 1980);
		Calendar calendar = Calendar.getInstance();
		NumerologyCalculator.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months are 0-based; the calculator and prefs use 1 to 12.
		NumerologyCalculator.currentMonth = calendar.get(Calendar.MONTH) + 1;
		NumerologyCalculator.currentYear = calendar.get(Calendar.YEAR);

		switch (numberType) {
		case 0:
			value = NumerologyCalculator.getPersonalDayNumber();
			break;
		case 1:
			value = NumerologyCalculator.getPersonalMonthNumber();
			break;
		case 2:
			value = NumerologyCalculator.getPersonalYearNumber();
			break;
		case 3:
			value = NumerologyCalculator.getLifePathNumber();
			break;
		}
		
		return value;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The ad is shown only when the back press actually finished the activity.
		if (isFinishing()) {
			showInterstitialAd();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on each resume; if any stored part is still missing, this screen closes.
		loadSavedDate();

		if  (NumerologyCalculator.birthDay == -1 || NumerologyCalculator.birthMonth == -1 || NumerologyCalculator.birthYear == -1) {
			finish();
		}
	}

    /**
     * The tablet subclass overrides this to open its own info screen.
     */
    Class getInfoClass() {
    	return InfoActivity.class;
    }
    
	protected final void showDatePicker() {
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setOnDateSetListener(new DateChangeListener() {
		    @Override
		public final void onDateChanged() {
	            // Restarting with the same intent rebuilds all fragments, which then read the new
	            // date through getNumber.
	            startActivity(getIntent());
	            finish();
		}
	});
		datePicker.show(getSupportFragmentManager(), "datePicker");
	}

	protected final void loadSavedDate() {
		SharedPreferences settings = getSharedPreferences("NUMEROSCOPE", MODE_PRIVATE);
		// -1 marks a missing value, unlike getNumber's defaults.
		NumerologyCalculator.birthDay = settings.getInt("DAY", -1);
		NumerologyCalculator.birthMonth = settings.getInt("MONTH", -1);
		NumerologyCalculator.birthYear = settings.getInt("YEAR", -1);
		
		if (NumerologyCalculator.birthDay != -1) {
			Calendar calendar = Calendar.getInstance();
			// The month is stored 1-based; hour and minute are zeroed, while seconds keep the
			// current time's value.
			calendar.set(NumerologyCalculator.birthYear, NumerologyCalculator.birthMonth - 1, NumerologyCalculator.birthDay, 0, 0);
			MonetizationAnalyticsActivity.setBirthDate(calendar.getTime());
		}
	}

	@SuppressLint("NewApi")
	protected final void setupMenuButton() {
        // On API levels 11 to 13 the button opens the date picker directly. From 14 on it is shown
        // only when the device has no hardware menu key, and it opens the options menu instead.
        // Below 11 it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
        	ImageButton btn = (ImageButton)findViewById(R.id.fucking_menu_button);
        	btn.setVisibility(View.VISIBLE);
        	btn.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public final void onClick(View v) {
        			showDatePicker();
        		}
        	});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		       	if (!ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
		        	ImageButton btn = (ImageButton)findViewById(R.id.fucking_menu_button);
		        	btn.setVisibility(View.VISIBLE);
		        	btn.setOnClickListener(new View.OnClickListener() {
		        		@Override
		        		public final void onClick(View v) {
		        			openOptionsMenu();
		        		}
		        	});
		       	}
        }
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the three handled items; other ids take the superclass result.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_more_apps:
                AppBrain.getAds().showInterstitial(this);
                break;
            case R.id.menu_change_date:
                showDatePicker();
                break;
            case R.id.menu_info:
                startActivity(new Intent(getApplicationContext(), getInfoClass()));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

	// On extra large screens the options menu is opened while the layout temporarily reports a large screen.
	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();

		// Size bits are compared by value, so only extra large exceeds large.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
			int originalScreenLayout = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			// The configuration object is live, so the original layout must be restored once the
			// menu has opened.
			config.screenLayout = originalScreenLayout;
		} else {
			super.openOptionsMenu();
		}
	}
}
