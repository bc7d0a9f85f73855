/*
 * Static regex checks on user-entered strings: one accepts a card number of 16 to 19 digits only,
 * the other a decimal amount with at most two fractional digits.
 */
package com.selvotec.biz.account.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFoematUtil {
    /**
     * 判断卡号是否合法
     */
    public static boolean isBankCardNumberRight(String cardId) {
        Pattern p = Pattern.compile("^^[0-9]{16,19}$");
        Matcher m = p.matcher(cardId);
        return m.matches();
    }

    /**
     * 保留两位小数点
     */
    public static boolean isBelowTwoDecimals(String str) {

        //替换前面的0
        String newStr = str.replaceFirst("^0*(?!\\.)", "");

        // Runs after leading zeros are stripped. For example, "00.5" becomes "0.5" and passes,
        // "12." passes, and "12.345" fails.
        Pattern p = Pattern.compile("^\\-?([1-9]\\d*|0)(\\.\\d{0,2})?$");
        Matcher m = p.matcher(newStr);
        return m.matches();
    }
}
