package com.selvotec.biz.pediatrics.doctor.components;

/**
 * Callback for a popup list, with an integer id that tells several popups apart.
 */
public interface PopListener
{

    /**
     * pop弹出，点击第几个选项
     * @param popId 第几个pop弹出
     * @param position 第几个item点击
     */
    public void onListItemClick(int popId, int position);

    /**
     * pop dismiss
     * @param popId 那个pop dismiss
     */
    public void onPopDismiss(int popId);
}
