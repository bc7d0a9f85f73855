/*
 * Callback given key position, value position and tapped value object.
 */
package com.selvotec.prehospital.base.components.maplistview;

public interface OnValuesClickListener {

    void onValuesClick(int kPosition, int vPosition, Object k);
}
