package com.android.comm.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text helpers for lists and search results: search keywords marked with &lt;em&gt; tags,
 * highlighted ranges and counts written short.
 */
public class TextUtil {

	private static final String KEYWORD_START = "<em>";
	private static final String KEYWORD_END = "</em>";
	private static final String HIGHLIGHT_START = "<font color='#ff8c28'>";
	private static final String HIGHLIGHT_END = "</font>";

	/**
	 * The marked keywords as HTML in the highlight colour, for Html.fromHtml; null gives "".
	 */
	public static String replaceKeyWordTag(String text) {
		if (text == null) {
			return "";
		}
		return text.replace(KEYWORD_START, HIGHLIGHT_START).replace(KEYWORD_END, HIGHLIGHT_END);
	}

	/**
	 * The text without its keyword marks; null gives "".
	 */
	public static String cleanKeywordTag(String text) {
		if (text == null) {
			return "";
		}
		return text.replace(KEYWORD_START, "").replace(KEYWORD_END, "");
	}

	/**
	 * A count as shown: below 10000 as it is, above in units of ten thousand with one decimal
	 * ("1.2万").
	 */
	public static String formatNumber(int number) {
		if (number < 10000) {
			return String.valueOf(number);
		}
		int tenths = number / 1000;
		return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10)) + "万";
	}

	/**
	 * The text with the characters from start to end in the given colour.
	 */
	public static SpannableString getHeighLightText(String text, int start, int end, int color) {
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Colours the characters from start to end of the view's own text.
	 */
	public static void setHeighLightTextView(TextView textView, int start, int end, int color) {
		textView.setText(getHeighLightText(textView.getText().toString(), start, end, color));
	}
}
