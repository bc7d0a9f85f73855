package com.selvotec.android.selvotec.activity;

import java.io.Serializable;
import java.util.List;

/**
 * Back-stack entry of the tab screens: the activity to go back to and its title, whether the
 * entry was handed over by that parent screen, and the params the started screen reads. It travels
 * as the "defaultAc" extra from a parent screen and as "BackAcInfo" from the tab bar.
 */
public class SelvotecBackACInfo implements Serializable {

	private Class<?> activityCls;
	private String title;
	private boolean fromParent;
	private List<String> params;

	public SelvotecBackACInfo(Class<?> activityCls, String title) {
		this(activityCls, title, false, null);
	}

	public SelvotecBackACInfo(Class<?> activityCls, String title, List<String> params) {
		this(activityCls, title, false, params);
	}

	public SelvotecBackACInfo(Class<?> activityCls, String title, boolean fromParent, List<String> params) {
		this.activityCls = activityCls;
		this.title = title;
		this.fromParent = fromParent;
		this.params = params;
	}

	public Class<?> getActivityCls() {
		return activityCls;
	}

	public List<String> getParams() {
		return params;
	}

	public boolean isFromParent() {
		return fromParent;
	}

	public void setFromParent(boolean fromParent) {
		this.fromParent = fromParent;
	}
}
