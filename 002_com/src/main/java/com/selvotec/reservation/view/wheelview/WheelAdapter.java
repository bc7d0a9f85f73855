package com.selvotec.reservation.view.wheelview;

import java.util.List;

public interface WheelAdapter {

    List<String> getStrContents();

    /**
     * 获取条目
     *
     * @param index
     * @return
     */
    String getItem(int index);

    /**
     * 获取项的数量
     *
     * @return 这个滚轮里的东西数
     */
    int getItemsCount();

    /**
     * StrericWheelAdapterWithList returns a fixed 5 here, not a length computed from its items.
     */
    int getMaximumLength();
}
