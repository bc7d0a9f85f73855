package com.selvotec.android.flow.util;

/**
 * Told when a picture of a flow message is pressed long, and where it was touched, so the row can
 * offer its actions there.
 */
public interface LongClickListener {

    void onLongClickListener();

    void onTouch(float x, float y);
}
