package com.selvotec.biz.telorder.widget;

/**
 * Notified when a dragged item moves between positions.
 */
public interface OnItemMoveListener {
    /**
     * 当Item拖拽的时候进行的处理
     *
     * @param fromPosition 起始位置
     * @param toPosition   移动到的位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
