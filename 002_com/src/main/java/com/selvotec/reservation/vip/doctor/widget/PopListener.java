/*
 * A callback pair a pop-up list can report through: dismissal and an item click, each tagged with
 * an int type.
 */
package com.selvotec.reservation.vip.doctor.widget;

public interface PopListener {

    void onPopDismiss(int type);

    void onListItemClick(int type, int pos);

}
