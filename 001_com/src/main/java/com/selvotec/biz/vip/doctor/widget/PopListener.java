package com.selvotec.biz.vip.doctor.widget;

public interface PopListener {
    /**
     * 拓展筛选列表item点击
     *
     * @param type
     * @param position
     */
    void onListItemClick(int type, int position);

    /**
     * Called with the same type value the list callbacks use, so one listener can tell several
     * filter popups apart.
     */
    void onPopDismiss(int type);
}
