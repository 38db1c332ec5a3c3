/*
 * Shows one numerology number as a colored cap, with a header and reading text picked from string
 * resources by type and value, plus an optional Facebook share link. The private constructor sets
 * the type, the value and the share flag, and newInstance wraps it. State lives only in fields, so
 * a fragment recreated through the public constructor keeps numberType -1, and onCreateView opens
 * IndexActivity instead of building the view.
 */
package bg.braravo.numerology.numeroscope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ValidFragment")
public final class NumberFragment extends Fragment {
	/**
	 * Indexed by numberType: 0 day, 1 month, 2 year, 3 life path.
	 */
	private final static int[] numberColors = {0xFFE6913E, 0xFFE8DA9D, 0xFF80A63F, 0xFF609CD8};

	/**
	 * -1 means the fragment was built without newInstance.
	 */
	int numberType = -1;
	int number;
	TextView descView;
	Button capButton;
	TextView textView;
	TextView shareView;
	UiLifecycleHelper facebookHelper;
	boolean showShare;

	public NumberFragment() {
		super();
	}

	private NumberFragment(int numberType, int number, boolean facebook) {
		super();
		this.numberType = numberType;
		this.number = number;
		this.showShare = facebook;
	}

	public static NumberFragment newInstance(int numberType, int number, boolean facebook) {
		return new NumberFragment(numberType, number, facebook);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.number_layout, container, false);

		if (numberType == -1) {
			startActivity(new Intent(getActivity().getApplicationContext(), IndexActivity.class));
		} else {
			capButton = (Button)view.findViewById(R.id.number_cap);
			descView = (TextView)view.findViewById(R.id.number_desc);
			textView = (TextView)view.findViewById(R.id.number_text);
			shareView = (TextView)view.findViewById(R.id.facebook_share);
			
			capButton.setBackgroundColor(numberColors[numberType]);
			// Concatenation turns the int into its decimal text.
			capButton.setText(number + "");
			Resources res = getResources();
	        // Numerals and texts are indexed directly by the number, so each array needs an entry
	        // at every value the calculator returns, including 11.
	        String[] numerals = res.getStringArray(R.array.numerals);
	         
	        String[] dayTexts = res.getStringArray(R.array.day_texts); 
	        String[] monthTexts = res.getStringArray(R.array.month_texts);
	        String[] yearTexts = res.getStringArray(R.array.year_texts);
	        String[] personalTexts = res.getStringArray(R.array.life_paths);
	        
	        Date now = new Date();
	        // The short date and the month name follow the default locale; the day and month
	        // headers put them in place of {d}.
	        DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	        String shortCurrentDate = shortDateFormat.format(now);
	        
	        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
	        String monthName = monthFormat.format(now);
	        
			switch (numberType) {
			case 0:
		        descView.setText(res.getString(R.string.day_header).replace("{d}", shortCurrentDate).replace("{n}", numerals[number]));
		        textView.setText(dayTexts[number]);
				break;
			case 1:
		        descView.setText(res.getString(R.string.month_header).replace("{d}", monthName).replace("{n}", numerals[number]));
		        textView.setText(monthTexts[number]);
				break;
			case 2:
		        // Year and life path headers replace only {n}.
		        descView.setText(res.getString(R.string.year_header).replace("{n}", numerals[number]));
		        textView.setText(yearTexts[number]);
				break;
			case 3:
		        descView.setText(res.getString(R.string.personal_header).replace("{n}", numerals[number]));
		        textView.setText(personalTexts[number]);
				break;
			}
			
			if (showShare) {
				SpannableString spannableString = new SpannableString(getResources().getString(R.string.facebook_share));
				// Underlines the whole text so it reads as a link.
				spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
				shareView.setText(spannableString);
				shareView.setVisibility(View.VISIBLE);
				shareView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Hidden once tapped so the dialog is not opened twice from this view.
						shareView.setVisibility(View.INVISIBLE);
						FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(getActivity())
						 .setName(descView.getText().toString())
						 .setDescription(textView.getText().toString())
						 .setLink("https://play.google.com/store/apps/details?id=com.example.numerology.numeroscope")
						 .setPicture("http://media.example/numeroscope_share.png")
						 .build();
						// The helper records the pending dialog call returned by present.
						facebookHelper.trackPendingDialogCall(shareDialog.present());
					}
				});
				// Assigned after the listener is set, but the listener reads this field only on
				// click, by which time it is set.
				facebookHelper = new UiLifecycleHelper(getActivity(), null);
				facebookHelper.onCreate(savedInstanceState);
			}
						
		}

		return view;
	}
	
	@Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the superclass state is saved; the type and number are not.
        super.onSaveInstanceState(outState);
    }
}
