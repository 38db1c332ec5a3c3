/*
 * Checks NumerologyCalculator's reductions by writing its static date fields directly, with months
 * counted 1 to 12. Master number 11 is kept, the personal year switches on the birthday, and the
 * month and day numbers build on the year.
 */
package bg.braravo.numerology.numeroscope;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumerologyCalculatorTest {
	/**
	 * The fields are static and stay set between tests, so every call sets all six.
	 */
	private static void set(int birthYear, int birthMonth, int birthDay, int year, int month, int day) {
		NumerologyCalculator.birthYear = birthYear;
		NumerologyCalculator.birthMonth = birthMonth;
		NumerologyCalculator.birthDay = birthDay;
		NumerologyCalculator.currentYear = year;
		NumerologyCalculator.currentMonth = month;
		NumerologyCalculator.currentDay = day;
	}

	@Test
	public void masterNumberElevenIsKept() {
		// 1 + 1 + (1989 → 27 → 9) = 11, not 2.
		set(1989, 1, 1, 2024, 6, 1);
		assertEquals(11, NumerologyCalculator.getLifePathNumber());
		// Personal year: (1 + 1) + (2007 → 9) = 11.
		set(1980, 1, 1, 2007, 6, 1);
		assertEquals(11, NumerologyCalculator.getPersonalYearNumber());
	}

	@Test
	public void personalYearCountsFromTheBirthday() {
		// Before the 15 March birthday the year 2023 counts: 9 + 7 = 16 → 7.
		set(1985, 3, 15, 2024, 2, 1);
		assertEquals(7, NumerologyCalculator.getPersonalYearNumber());
		// On and after it, 2024: 9 + 8 = 17 → 8.
		set(1985, 3, 15, 2024, 3, 15);
		assertEquals(8, NumerologyCalculator.getPersonalYearNumber());
	}

	@Test
	public void monthAndDayBuildOnTheYear() {
		// Personal year 8; month 8 + 11 = 19 → 1; day 1 + (29 → 11) = 12 → 3.
		set(1985, 3, 15, 2024, 11, 29);
		assertEquals(1, NumerologyCalculator.getPersonalMonthNumber());
		assertEquals(3, NumerologyCalculator.getPersonalDayNumber());
	}
}
