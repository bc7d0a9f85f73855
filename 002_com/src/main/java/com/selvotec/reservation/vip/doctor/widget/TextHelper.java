/*
 * Helpers that build colored text and small display strings. highlightNum and
 * replaceAndHighlightNum find the first run of digits with getNumInStr and color that run with a
 * ForegroundColorSpan. hightText colors a given keyword instead. getString reads an app string
 * resource through the shared HelperFactory context. The remaining helpers format a date,
 * substitute "null" for blank text and pad a string with spaces.
 */
package com.selvotec.reservation.vip.doctor.widget;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.selvotec.android.base.log.L;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper
{
	/**
	 * Colors only the first digit run. Since it is the earliest digits in the string, indexOf
	 * returns its own start. With no digits, nums is "", so the span covers 0..0 and nothing shows
	 * as colored.
	 */
	public static SpannableStringBuilder highlightNum(int colorId, String origin) {
		if(origin == null){
			return null;
		}
		String nums = getNumInStr(origin);
		int startIndex = origin.indexOf(nums);
		int endIndex = startIndex + nums.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(origin);
		builder.setSpan(new ForegroundColorSpan(colorId),
				startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}
	
	/**
	 * Colors only the first occurrence of keyword. The span end is the start plus the keyword
	 * length.
	 */
	public static SpannableStringBuilder hightText(int colorId, String origin,
			String keyword) {
		if(origin == null){
			return null;
		}
		int startIndex = origin.indexOf(keyword);
		int endIndex = startIndex + keyword.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(origin);
		builder.setSpan(new ForegroundColorSpan(colorId),
				startIndex,endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}

	public static SpannableStringBuilder replaceAndHighlightNum(int num, int colorId, String old) {
		if(old == null){
			return null;
		}
		// The template gets num through String.format first, so the highlighted digits can come
		// from num or from digits already in the template, whichever appear first.
		old = String.format(old, num);
		String nums = getNumInStr(old);
		int startIndex = old.indexOf(nums);
		int endIndex = startIndex + nums.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(old);
		builder.setSpan(new ForegroundColorSpan(colorId),
				startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}
	
	/**
	 * Returns the first non-empty run of digits, or "" when there is none. For example, "共12人3"
	 * gives "12".
	 */
	public static String getNumInStr(String str) {
		// Because "\d*" also matches the empty string at every position, find() yields empty
		// matches, and the loop skips them.
		Pattern p = Pattern.compile("\\d*");
		Matcher m = p.matcher(str);
		while (m.find()) {
			// 判断字符串是否为空
			if (!"".equals(m.group())) {
	        // 获取字符串数字
	        return m.group();
			}
		}
		return "";
	}
	
	public static String getString(int stringsId) {
		String res = "";
		try {
			res = HelperFactory.getInstance().getContext().getResources()
					.getString(stringsId);
		} catch (Resources.NotFoundException e) {
			// A missing id returns the literal text "null" rather than a null reference.
			L.d("getString: not found stringsId in strings.xml");
			return "null";
		} catch (NullPointerException e) {
			res = null;
			L.d("getString: NullPointerException");
		}
		return res;
	}
	
	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone.
	 */
	public static String getCDate(Long date){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(date));
	}
	
	/**
	 * Returns the text "null" for blank input, so callers always get something to display.
	 */
	public static String isBlank(String str){
		if (StringUtils.isBlank(str)) {
			return "null";
		}
		return str;
	}

	/**
	 *
	 * @param Str 待处理的字符串
	 * @param index 空格插入位置
	 * @param length 目标长度
	 * @return 补齐后的字符串，原字符串过长时返回 "-1"
	 */
	public static String makeStringSameLength(String Str,int index,int length){
		String res = "-1";
		StringBuffer stringBuffer = new StringBuffer(Str);
		if (Str.length() > length) {
			L.d("MakeStringSameLength:The Origin String's length is longer than the length you passed into");
		}else {
			// Each missing character adds two spaces at index. For "ab" with index 1 and length 4,
			// the loop inserts twice and gives "a    b", which is six characters.
			for (int i = 0; i < length - Str.length(); i++) {
				stringBuffer.insert(index, "  ");
			}
			res = stringBuffer.toString();
		}
		return res;
	}	
}
