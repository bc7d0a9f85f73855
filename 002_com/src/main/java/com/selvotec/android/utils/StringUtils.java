package com.selvotec.android.utils;

import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.framework.utils.Utility;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Text helpers: empty/blank tests, html to text, percent strings.
 */
public class StringUtils {

    private static final Pattern DIGIT = Pattern.compile(".*\\d.*", Pattern.DOTALL);

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Paragraphs and line-break tags of html become line breaks.
     */
    public static String replaceOne(String inputString) {
        return Utiles.replaceOne(inputString);
    }

    /**
     * Every remaining tag becomes a space.
     */
    public static String replaceTwo(String inputString) {
        return Utiles.replaceTwo(inputString);
    }

    /**
     * replaceOne, then replaceTwo: html to plain lines.
     */
    public static String replaceCombo(String inputString) {
        return replaceTwo(replaceOne(inputString));
    }

    /**
     * The text with the given tag removed, see Utiles.fiterHtmlTag.
     */
    public static String fiterHtmlTag(String inputString, String htmlTag) {
        return Utiles.fiterHtmlTag(inputString, htmlTag);
    }

    public static String stripHtml(String content) {
        return Utility.stripHtml(content);
    }

    /**
     * The text of an html page: scripts, styles and tags dropped, entities for spaces and angle
     * brackets turned back.
     */
    public static String Html2Text(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "");
        return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    public static boolean hasDigital(String str) {
        return str != null && DIGIT.matcher(str).matches();
    }

    /**
     * "96%" or "96" as the fraction 0.96.
     */
    public static float Percent2Float(String percent) {
        return Float.parseFloat(percent.replace("%", "").trim()) / 100f;
    }

    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
