/*
 * Declares two callbacks without arguments, for an item being selected and being finished.
 */
package com.selvotec.biz.telorder.widget;

public interface OnDragVHListener {
    void onItemSelected();
    void onItemFinish();
}
