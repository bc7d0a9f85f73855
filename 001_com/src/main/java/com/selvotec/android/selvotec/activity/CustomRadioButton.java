package com.selvotec.android.selvotec.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A button of the tab bar. Each button takes the next index as it is inflated, so the order of
 * the buttons in customtabbar.xml is the order of SelvotecTabBar's default activities, and it keeps
 * the back entry of the screen its tab was last on.
 */
public class CustomRadioButton extends RadioButton {

	/** Index of the next button inflated; SelvotecTabBar resets it before it inflates a new bar. */
	public static int radioIndex = 0;

	private int index;
	private SelvotecBackACInfo currentRadioBackAcInfo;

	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		index = radioIndex++;
		clearIndexBackInfo();
	}

	public int getIndex() {
		return index;
	}

	public SelvotecBackACInfo getCurrentRadioBackAcInfo() {
		return currentRadioBackAcInfo;
	}

	public void setCurrentRadioBackAcInfo(SelvotecBackACInfo currentRadioBackAcInfo) {
		this.currentRadioBackAcInfo = currentRadioBackAcInfo;
	}

	/** Forgets the screen the tab was on, so that checking the tab opens its default activity. */
	public void clearIndexBackInfo() {
		currentRadioBackAcInfo = new SelvotecBackACInfo(null, null);
	}
}
