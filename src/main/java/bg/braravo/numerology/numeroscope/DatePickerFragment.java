/*
 * Shows a date slider dialog preset to the stored birth date, writes the picked date back to the
 * "NUMEROSCOPE" preferences, then notifies an optional DateChangeListener. The prefs field is set
 * in onCreateDialog and reused in onDateSet, so the dialog must be created before a date can be
 * set.
 */
package bg.braravo.numerology.numeroscope;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.googlecode.android.widgets.DateSlider.AlternativeDateSlider;
import com.googlecode.android.widgets.DateSlider.DateSlider;
import com.googlecode.android.widgets.DateSlider.DateSlider.OnDateSetListener;

import java.util.Calendar;

public final class DatePickerFragment extends DialogFragment implements OnDateSetListener {
    SharedPreferences prefs;
	DateChangeListener listener;
    int day;
    int month;
    int year;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences("NUMEROSCOPE", Context.MODE_PRIVATE);

        // Same fallbacks as getNumber uses; stored months are 1-based.
        year = prefs.getInt("YEAR", 1980);
        month = prefs.getInt("MONTH", 6);
        day = prefs.getInt("DAY", 1);
    	Calendar selected = Calendar.getInstance();
     	// Calendar months are 0-based, so stored month 6 becomes index 5.
     	selected.set(year, month - 1, day);
     	
        return new AlternativeDateSlider(getActivity(), this, selected);
    }

	public final void setOnDateSetListener(DateChangeListener listener) {
		this.listener = listener;
	}

    @Override
    public final void onDateSet(DateSlider view, Calendar selectedDate) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("YEAR", selectedDate.get(Calendar.YEAR));
        prefsEditor.putInt("MONTH", selectedDate.get(Calendar.MONTH) + 1);
        prefsEditor.putInt("DAY", selectedDate.get(Calendar.DAY_OF_MONTH));
        // commit writes synchronously, so the listener already sees the new values.
        prefsEditor.commit();

        if (listener != null) {
			listener.onDateChanged();
		}
    }
}
