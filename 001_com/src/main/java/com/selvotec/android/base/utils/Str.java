/*
 * Null-tolerant string conversions. Each toX parser returns its default when the input is null,
 * empty or fails to parse; that default is 0, 0.0 or false unless one is passed in. The toString
 * overloads just wrap String.valueOf.
 */
package com.selvotec.android.base.utils;

import android.text.TextUtils;

/**
 * String的工具类
 */

@Deprecated
public final class Str {
    public static final String SPACE_STR = " ";


    public static boolean isEmpty(String string) {

        return TextUtils.isEmpty(string);
    }


    public static int toInt(String number) {

        // With a default of 0, "0" and "abc" give the same result; use the two-argument form to
        // tell them apart.
        return toInt(number, 0);
    }


    public static int toInt(String number, int def) {

        if (!TextUtils.isEmpty(number)) {
            try {
                // Integer.parseInt does not trim, so " 5" gives the default, and "2147483648"
                // overflows int and also gives the default.
                def = Integer.parseInt(number);
            } catch (Exception e) {
            }
        }
        return def;
    }
    public static float toFloat(String number,float def) {

        if (!TextUtils.isEmpty(number)) {
            try {
                // Unlike parseInt, parseFloat ignores surrounding whitespace, so " 1.5 " gives
                // 1.5, and "NaN" or "Infinity" parse to those values.
                def = Float.parseFloat(number);
            } catch (Exception e) {
            }
        }
        return def;
    }

    public static float toFloat(String number) {

        return toFloat(number, 0);
    }


    public static double toDouble(String number, double def) {

        if (!TextUtils.isEmpty(number)) {
            try {
                def = Double.parseDouble(number);
            } catch (Exception e) {
            }
        }
        return def;
    }


    public static double toDouble(String number) {

        return toDouble(number, 0.0D);
    }


    public static long toLong(String number) {

        return toLong(number, 0);
    }


    public static long toLong(String number, long def) {

        if (!TextUtils.isEmpty(number)) {
            try {
                // Text outside the long range throws inside parseLong and falls back to the
                // default.
                def = Long.parseLong(number);
            } catch (Exception e) {
            }
        }
        return def;
    }


    public static boolean toBoolean(String string, boolean def) {

        if (!TextUtils.isEmpty(string)) {
            try {
                // parseBoolean never throws: "true" in any letter case gives true and every other
                // non-empty string gives false, so toBoolean("yes", true) returns false.
                def = Boolean.parseBoolean(string);
            } catch (Exception e) {
            }
        }
        return def;
    }


    public static boolean toBoolean(String string) {

        return toBoolean(string, false);
    }


    public static String toString(int number) {
        return String.valueOf(number);
    }


    public static String toString(byte number) {

        return String.valueOf(number);
    }


    public static String toString(short number) {

        return String.valueOf(number);
    }


    public static String toString(long number) {
        return String.valueOf(number);
    }


    public static String toString(boolean bool) {
        return String.valueOf(bool);
    }


    public static String toString(float number) {
        return String.valueOf(number);
    }


    public static String toString(double num) {
        return String.valueOf(num);
    }
}
