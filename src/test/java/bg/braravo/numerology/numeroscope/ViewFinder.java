/*
 * Searches depth-first in child order and returns the first match, or null if there is none. A
 * non-null text needs a type that is a TextView, because the matching view is cast to TextView.
 */
package bg.braravo.numerology.numeroscope;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds the first view of a type in a view tree, and with text, the first whose text is that.
 */
final class ViewFinder {
	static <T extends View> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || text.equals(((TextView)root).getText().toString()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)root).getChildCount(); i++) {
				T found = find(((ViewGroup)root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
