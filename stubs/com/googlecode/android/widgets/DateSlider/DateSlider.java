// Stand-in for the DateSlider library's base dialog and its date-set callback.
package com.googlecode.android.widgets.DateSlider;

import android.app.Dialog;
import android.content.Context;

import java.util.Calendar;

public class DateSlider extends Dialog {
	public DateSlider(Context context) {
		super(context);
	}

	public interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}
}
