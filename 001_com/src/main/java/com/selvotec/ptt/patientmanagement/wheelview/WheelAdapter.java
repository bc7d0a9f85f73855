/*
 * Contract through which a wheel reads its string items, their count and a maximum length.
 */
package com.selvotec.ptt.patientmanagement.wheelview;

import java.util.List;

public interface WheelAdapter {
	
    List<String> getStrContents();
    int getItemsCount();
    String getItem(int index);
    int getMaximumLength();
}
