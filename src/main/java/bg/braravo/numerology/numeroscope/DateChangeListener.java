/*
 * Callback run after the date picker has saved a new birth date.
 */
package bg.braravo.numerology.numeroscope;

public interface DateChangeListener {
	void onDateChanged();
}
