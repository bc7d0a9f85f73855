package com.android.comm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates taken from other data.
 */
public class DateUtil {

	/**
	 * The birth date in a Chinese ID-card number as {year, month, day} ("1985", "05", "09"): digits
	 * 7 to 14 of an 18-digit number, 7 to 12 of a 15-digit one (a 19xx year); null when there is no
	 * valid date there.
	 */
	public static String[] createBirthday(String idNumber) {
		if (idNumber == null) {
			return null;
		}
		String date;
		if (idNumber.length() == 18) {
			date = idNumber.substring(6, 14);
		} else if (idNumber.length() == 15) {
			date = "19" + idNumber.substring(6, 12);
		} else {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		try {
			format.parse(date);
		} catch (ParseException e) {
			return null;
		}
		return new String[]{date.substring(0, 4), date.substring(4, 6), date.substring(6, 8)};
	}
}
