package com.selvotec.biz.telorder;

/**
 * Two callbacks, each passed a boolean on whether to show a button.
 */
public interface UpdateButton {

	public void showNext(boolean is_showbutton);

	public void showUp(boolean is_showbutton);
}
