/*
 * Callback receiving the current key index, the tapped value index and that value.
 */
package com.selvotec.reservation.view.maplistview;

public interface OnValuesClickListener {
	void onValuesClick(int keyPosition, int valuePostion, Object v);
}
