/*
 * Callback receiving the selected key index and that entry's object.
 */
package com.selvotec.ptt.knowledge.maplistview;

public interface OnKeysClickListener {

	void onKeysClick(int position, Object object);
}
