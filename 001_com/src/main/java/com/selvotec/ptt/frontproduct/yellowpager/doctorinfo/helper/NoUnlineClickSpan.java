/*
 * Clickable span whose empty updateDrawState leaves the paint untouched, so no underline or link
 * color is applied.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 没有下划线的ClickSpan
 *
 */
public abstract class NoUnlineClickSpan extends ClickableSpan {

	@Override
	public void updateDrawState(TextPaint ds) {

	}
}
