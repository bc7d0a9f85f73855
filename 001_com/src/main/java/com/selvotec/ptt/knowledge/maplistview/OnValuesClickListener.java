/*
 * Callback receiving the key index, value index and the clicked value.
 */
package com.selvotec.ptt.knowledge.maplistview;

public interface OnValuesClickListener {

	void onValuesClick(int keyPosition, int valuePosition, Object object);
}
