/*
 * Serves a wheel's items from a list of strings held by reference, which the setter can swap.
 * getItem returns null for any index outside 0 to size minus one, and getMaximumLength always
 * reports 5 whatever the contents.
 */
package com.selvotec.reservation.view.wheelview;

import java.util.List;

/**
 * 基于字符串列表的Wheel适配器
 */
public class StrericWheelAdapterWithList implements WheelAdapter {

    private List<String> strContents;

    public StrericWheelAdapterWithList(List<String> strContents) {
        this.strContents=strContents;
    }

    public List<String> getStrContents() {
        return strContents;
    }

    public void setStrContents(List<String> strContents) {
        this.strContents=strContents;
    }

    @Override
    public String getItem(int index) {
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
