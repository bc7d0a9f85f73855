/*
 * Callback that reports an item's new checked state together with its list position.
 */
package com.selvotec.ptt.sickness;

interface ICheckedListener{
    void onChecked(boolean isChecked, int itemPosition);
}
