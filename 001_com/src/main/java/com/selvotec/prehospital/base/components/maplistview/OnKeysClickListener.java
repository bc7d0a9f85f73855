/*
 * Callback given the selected key's position and key object.
 */
package com.selvotec.prehospital.base.components.maplistview;

public interface OnKeysClickListener {
    void onKeysClick(int kPosition, Object t);
}
