/*
 * Static text helpers for the UI. They color the first digit run or a given substring of a string,
 * load string resources through HelperFactory's context, format timestamps as dates and pad
 * strings. Several of them return the literal string "null" or "-1" instead of throwing.
 */
package com.selvotec.prehospital.base.utils;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class TextHelper {

    /**
     *
     * 高亮显示字符串中的数字
     *
     */
    public static SpannableStringBuilder highlightNum(int colorId, String str) {
        if (str == null)
            return null;

        // The first run of digits is colored; for "Bed 12 of 30" that is "12", spanning 4 to 6.
        // With no digits numStr is empty, indexOf gives 0, and the span covers nothing.
        String numStr = getNumInStr(str);
        int num_start = str.indexOf(numStr);
        int num_end = num_start + numStr.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
        spanBuilder.setSpan(foregroundColorSpan, num_start, num_end, 34);
        return spanBuilder;
    }

    /**
     * Colors the first occurrence of text within str; only str is null-checked.
     */
    public static SpannableStringBuilder hightText(int colorId, String str, String text) {
        if (str == null)
            return null;

        int start = str.indexOf(text);
        int end = start + text.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
        spanBuilder.setSpan(foregroundColorSpan, start, end, 34);
        return spanBuilder;
    }

    /**
     *
     * 字符串补数时，只能被如下方式替代：# "ddddddddddd%d"；
     *
     */
    public static SpannableStringBuilder replaceAndHighlightNum(int strId_other, int colorId, String replaceStr) {

        if (replaceStr == null)
            return null;

        // 替代数字
        String tempStr = String.format(replaceStr, strId_other);

        // 选择高亮文字
        String addNum = getNumInStr(tempStr); // 数字
        // The %d in the template receives strId_other. For example, "Waited %d min" with 7 gives
        // "Waited 7 min" and colors "7". Digits placed earlier in the template would be found
        // first.
        int num_start = tempStr.indexOf(addNum); // 数字开始位置
        int num_end = num_start + addNum.length(); // 数字结束位置

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tempStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
        spanBuilder.setSpan(foregroundColorSpan, num_start, num_end, 34);
        return spanBuilder;

    }

    public static String getNumInStr(String str) {
        // "\\d*" also matches empty strings between characters, so empty matches are skipped and
        // the first non-empty run is returned. "ab12c34" yields "12", and a string without digits
        // yields "".
        String patternStr = "\\d*";
        Pattern r = Pattern.compile(patternStr);
        Matcher m = r.matcher(str);
        while (m.find()) {
            if (!"".equals(m.group())) {
                return m.group();
            }
        }

        return "";
    }

    public static String getString(int stringId) {
        String string;
        try {
            // A missing resource returns the text "null", while a NullPointerException anywhere in
            // this chain returns a real null.
            string = HelperFactory.getInstance().getContext().getResources().getString(stringId);
        } catch (Resources.NotFoundException nae) {
            string = "null";
            UtilLog.d("getString: not found stringsId in strings.xml");
        } catch (NullPointerException npe) {
            string = null;
            UtilLog.d("getString: NullPointerException");
        }
        return string;
    }

    /**
     * 根据时间戳获取日期
     *
     * @param lTime 输入的时间戳
     * @return lDate 输出的时间字符串
     */
    public static String getCDate(Long lTime) {
        // lTime is in milliseconds since the epoch and is formatted in the device's default time
        // zone.
        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
        String lDate = sm.format(new Date(lTime));// yyyy-MM-dd
        return lDate;
    }

    public static String isBlank(String text) {
        // Null, empty or whitespace-only text becomes the literal string "null".
        return StringUtils.isBlank(text) ? "null" : text;
    }


    /**
     * 将字符串不够的位置补齐
     *
     * @param Str    待补齐的字符串
     * @param index  插入的位置
     * @param length 要求补齐到的长度
     */
    public static String makeStringSameLength(String Str, int index, int length) {

        // Two spaces are inserted at index for each missing character, so "ab" with index 2 and
        // length 5 becomes "ab" plus six spaces, length 8. A string already longer than length
        // gives "-1", and index must lie within 0 to Str.length().
        int dst = length;
        String tempStr = null;

        StringBuffer buf = new StringBuffer(Str);
        if (Str.length() > dst) {
            tempStr = "-1";
            UtilLog.d("MakeStringSameLength:The Origin String's length is longer than the length you passed into");
        } else {
            for (int i = 0; i < (dst - Str.length()); i++)
                buf.insert(index, "  ");
            tempStr = buf.toString();
        }
        return tempStr;
    }

}
