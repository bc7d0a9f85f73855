/*
 * Callback receiving the selected key index and that item's key object.
 */
package com.selvotec.reservation.view.maplistview;

public interface OnKeysClickListener {
	void onKeysClick(int keyPosition, Object t);

}
