/*
 * Suppresses repeated taps app-wide: isFastClick returns true within 1500 ms of the last accepted
 * call, and only accepted calls move that point; taps at 0, 1000 and 2000 ms give false, true,
 * false.
 */
package com.selvotec.biz.medicine.widget;

/**
 * <p/>
 * 类描述：避免快速操作的工具类
 * 使用方法：OnClick里面加一条 if (!ClickUtils.isFastClick()){}
 *
 */
public class ClickUtils {
    private static long lastClickTime;

    /**
     * 判断是否是1.5秒内连续点击
     *
     * @return boolean是否是快速的连续点击
     */
    public synchronized static boolean isFastClick() {
        boolean result = false;

        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500) {
            result = true;
        } else {
            lastClickTime = time;
        }

        return result;
    }


}
