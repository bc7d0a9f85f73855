/*
 * Moves a keyword history between a comma-joined string and an ArrayList, keeping the list
 * newest-first. getStringFromList puts a comma after every item, and String.split drops the
 * trailing empty piece, so [a, b] becomes "a,b," and reads back as [a, b]; a keyword containing a
 * comma comes back as two entries.
 */
package com.selvotec.reservation.vip.doctor.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {

    public static String getStringFromList(List<String> stringList) {
        String strs = null;
        // A null or empty list gives null, not "".
        if (stringList != null && stringList.size() > 0) {
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < stringList.size(); i++) {
                strBuf.append(stringList.get(i));
                strBuf.append(",");
            }
            strs = strBuf.toString();
        }
        return strs;
    }


    /**
     * A keyword already present moves to the front. A new keyword first evicts the last, oldest
     * entry when ten or more are stored, so a list at ten stays at ten.
     */
    public static void addStrToList(String keyWprd, ArrayList<String> strList) {
        if (strList.contains(keyWprd)) {
            strList.remove(keyWprd);
        } else if (strList.size() >= 10) {
            strList.remove(strList.size() - 1);
        }
        strList.add(0, keyWprd);
    }

    public static ArrayList<String> getListFromString(String strs) {
        ArrayList<String> list = null;
        if (strs != null) {
            String[] temps = strs.split(",");
            list = new ArrayList<String>();
            for (int i = 0; i < temps.length; i++) {
                list.add(temps[i]);
            }
        }
        return list;
    }

    /**
     * Parses like getListFromString but keeps at most the first four pieces, e.g. "a,b,c,d,e"
     * gives [a, b, c, d].
     */
    public static ArrayList<String> getPediatricsSpecialListFromString(String strs) {
        ArrayList<String> list = null;
        if (strs != null) {
            String[] temps = strs.split(",");
            list = new ArrayList<String>();
            int tempsLength;
            if (temps.length <= 4) {
                tempsLength = temps.length;
            } else {
                tempsLength = 4;
            }

            for (int i = 0; i < tempsLength; i++) {
                list.add(temps[i]);
            }
        }
        return list;
    }

}
