/*
 * Strips one punctuation mark from each end of a string. It accepts ASCII and full-width commas,
 * periods and semicolons, plus the enumeration comma.
 */
package com.selvotec.onlineprescribe.utils;

import android.text.TextUtils;

public class SimpleClinicStrUtils {

    public static String cutFirstAndLastChar(String strConent){
        // Null, empty or whitespace-only input comes back unchanged.
        if(TextUtils.isEmpty(strConent) || TextUtils.isEmpty(strConent.trim())){
            return strConent;
        }
        String firstChar = ""+strConent.charAt(0);
        String lastChar = ""+strConent.charAt(strConent.length()-1);
        if(isFLag(firstChar)){
        	strConent = strConent.substring(1);
        }
        // The length check covers a single-mark input such as ",", which the first cut has already
        // emptied; ",abc。" becomes "abc".
        if(isFLag(lastChar) && strConent.length() > 0){
        	strConent = strConent.substring(0, strConent.length() - 1);
        }
        return strConent;
    }
    //切分字符行看结尾是否是flag
  	private static boolean isFLag(String charStart){
  		return ",".equalsIgnoreCase(charStart) || "，".equalsIgnoreCase(charStart) || "."
  				.equalsIgnoreCase(charStart) || "。".equalsIgnoreCase(charStart) || "；"
  						.equalsIgnoreCase(charStart) || ";".equalsIgnoreCase(charStart) || "、".equalsIgnoreCase(charStart);
  	}

}
