/*
 * Computes numerology numbers from static birth and current date fields, which callers must fill
 * before calling any getter. The day number builds on the month number, and the month number
 * builds on the year number. Every result is a digit sum reduced to one digit, except that 11 is
 * kept.
 */
package bg.braravo.numerology.numeroscope;

public final class NumerologyCalculator {
	public static int birthDay;
	public static int birthMonth;
	public static int birthYear;
	public static int currentDay;
	public static int currentMonth;
	public static int currentYear;

	public static int getLifePathNumber() {
		int dayReduced = reduceToDigit(birthDay);
		int monthReduced = reduceToDigit(birthMonth);
		int yearReduced = reduceToDigit(birthYear);

		// With day 1, month 6 and year 1980 (reduced 18, then 9), the sum is 1 + 6 + 9 = 16, which
		// reduces to 7.
		return reduceToDigit(dayReduced + monthReduced + yearReduced);
	}

	private static int reduceToDigit(int numberToReduce) {
		if (numberToReduce == 11) {
			return numberToReduce;
		}
		int sum;
		do {
			sum = 0;
			while (numberToReduce != 0) {
				sum += numberToReduce % 10;
				numberToReduce /= 10;
			}

			numberToReduce = sum;
		} while ((sum >= 10) && (sum != 11)); // Check if number is a master number
		return sum;
	}
	
	public static int getPersonalYearNumber() {
		int currentYearNumber;
		// Before this year's birthday the previous year counts. For birth day 1, month 6, current
		// month 3 and year 2014, this gives reduce(7 + reduce(2013) = 6) = 13, reduced to 4.
		if (birthMonth < currentMonth || (birthMonth == currentMonth && birthDay <= currentDay)) {
			currentYearNumber = reduceToDigit(reduceToDigit(birthDay + birthMonth) + reduceToDigit(currentYear));
		} else {
			currentYearNumber = reduceToDigit(reduceToDigit(birthDay + birthMonth) + reduceToDigit(currentYear - 1));
		}

		return currentYearNumber;
	}
	
	public static int getPersonalMonthNumber() {
		int numerologyYear = getPersonalYearNumber();
		return reduceToDigit(numerologyYear + currentMonth);
	}
	
	public static int getPersonalDayNumber() {
		int numerologyMonth = getPersonalMonthNumber();
		int reducedDay = reduceToDigit(currentDay);
		return reduceToDigit(numerologyMonth + reducedDay);
	}
}
