package com.selvotec.oralcavity.listener;

/**
 * Told by the area menu which area the user picked.
 */
public interface IAreaSelectListener {
    void setArea(String area, boolean isRefresh);
}
