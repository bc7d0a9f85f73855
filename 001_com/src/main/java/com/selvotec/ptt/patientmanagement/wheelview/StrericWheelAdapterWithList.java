/*
 * Wheel adapter backed by a list of strings: items are read straight from the list by index, and
 * the count is the list size. The maximum length is always 5, whatever the contents. The list can
 * be replaced with setStrContents, and later reads see the new list.
 */
package com.selvotec.ptt.patientmanagement.wheelview;

import java.util.List;

public class StrericWheelAdapterWithList implements WheelAdapter{
    // Text strContents
    private List<String> strContents;

    /**
     * Constructor
     * @param strContents the strContents
     */
    public StrericWheelAdapterWithList(List<String> strContents) {
        this.strContents = strContents;

    }

    public List<String> getStrContents() {
        return strContents;
    }

    public void setStrContents(List<String> strContents) {
        this.strContents = strContents;
    }

    @Override
    public String getItem(int index) {
        // Indices outside 0 to size-1, negatives included, return null instead of throwing. A null
        // list would throw in getItemsCount.
        if (index >= 0 && index < getItemsCount()) {
            return strContents.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return strContents.size();
    }

    @Override
    public int getMaximumLength() {
        return 5;
    }

}
