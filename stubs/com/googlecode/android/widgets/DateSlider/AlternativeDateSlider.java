// Stand-in for the DateSlider library's date dialog: a platform DatePicker with a Set button.
package com.googlecode.android.widgets.DateSlider;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class AlternativeDateSlider extends DateSlider {
	public AlternativeDateSlider(Context context, final OnDateSetListener listener, Calendar initial) {
		super(context);
		final DatePicker picker = new DatePicker(context);
		picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
		Button set = new Button(context);
		set.setText("Set");
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar picked = Calendar.getInstance();
				picked.clear();
				picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
				if (listener != null) listener.onDateSet(AlternativeDateSlider.this, picked);
				dismiss();
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(picker);
		layout.addView(set);
		setContentView(layout);
	}
}
