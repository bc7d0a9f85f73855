package com.selvotec.android.utils;

import java.util.regex.Pattern;

/**
 * Checks of mainland mobile numbers: 11 digits starting with 1.
 */
public class NumberUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * True when the typed number is a mobile number once spaces, dashes and a leading +86 are
     * taken away.
     */
    public static boolean regularMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        String number = mobile.replace(" ", "").replace("-", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        return isMobileNO(number);
    }
}
