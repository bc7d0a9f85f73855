/*
 * Static string helpers: null-or-empty and blank checks, compact display of large counts in 万
 * units, and cutting a TextView to a line limit with an ellipsis once its layout is known.
 */
package com.selvotec.android.a_patient.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import org.apache.commons.lang.StringUtils;

public class XString {
	/**
	 * 字符串是否为空
	 * 
	 * @param originalString
	 * @return
	 */
	public static boolean isEmpty(String originalString) {
		return originalString == null || originalString.length() == 0;
	}

	/**
	 * 解决空串指针
	 * 
	 * @param desc
	 */
	public static String isBlank(String desc) {
		if (StringUtils.isBlank(desc)) {
			return "";
		}
		return desc;
	}

	/**
	 * Counts of 10000 or more become 万 units with at most one decimal. 12345 gives 12.345, which
	 * is not a multiple of 10, so "%.1f万" on 1.2345 yields 1.2万. 20000 gives 20, so "%.0f万" on 2.0
	 * yields 2万. Smaller, unparsable or null input comes back unchanged because the exception is
	 * swallowed.
	 */
	public static String changeCountString(String countString) {
		try {
			double countNum = Double.valueOf(countString);
			if (countNum >= 10000) {// 满足大于等于1万
				countNum = countNum / (double) 1000;// 去除小数点后一个精度
				String middleStr = "";
				if(countNum % 10 == 0)
					middleStr = "%.0f万";
				else
					middleStr ="%.1f万";
				countString = String.format(middleStr, countNum / (double) 10);
			}
		} catch (Exception e) {

		}
		return countString;
	}

	/**
	 * 设置maxLine
	 * 
	 * @param mTextView
	 * @param maxLine
	 * @param content
	 */
	public static void setMaxEcplise(final TextView mTextView, final int maxLine, final String content) {
		ViewTreeObserver vto = mTextView.getViewTreeObserver();

		// The listener removes itself after the first pass, truncating the text if it
		// overflows, so later layout passes do not restore and truncate it again.
		ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mTextView.setText(content);
				if (mTextView.getLineCount() > maxLine) {
					// Requires maxLine of at least 1. getLineEnd gives the offset just past line
					// maxLine, and the cut drops one more character before ... is appended.
					int lineEndIndex = mTextView.getLayout().getLineEnd(maxLine - 1);
					String text = content.subSequence(0, lineEndIndex - 1) + "...";
					removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
					mTextView.setText(text);
				} else {
					removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
				}
			}
		};
		vto.addOnGlobalLayoutListener(layoutListener);
	}

	@SuppressLint("NewApi")
	private static void removeGlobalOnLayoutListener(ViewTreeObserver obs, ViewTreeObserver.OnGlobalLayoutListener listener) {
		if (obs == null)
			return;

		// removeOnGlobalLayoutListener exists only from API 16, so older devices use the
		// deprecated name; the version check is why NewApi lint is suppressed.
		if (Build.VERSION.SDK_INT < 16) {
			obs.removeGlobalOnLayoutListener(listener);
		} else {
			obs.removeOnGlobalLayoutListener(listener);
		}
	}
}
