package com.example.payui;

/**
 * One row of the payment lists: its data as JSON text, and whether the user may tick it.
 */
public class DemoBean {

	private String title;
	private boolean canRemove;

	public DemoBean(String title, boolean canRemove) {
		this.title = title;
		this.canRemove = canRemove;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCanRemove() {
		return canRemove;
	}
}
