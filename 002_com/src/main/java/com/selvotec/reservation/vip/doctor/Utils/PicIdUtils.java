/*
 * Holds two public static tables of ten ints each for other code to read by index; nothing here
 * checks them, and a write to any element is seen by every reader.
 */
package com.selvotec.reservation.vip.doctor.Utils;

public class PicIdUtils {
    public static int[] remainFreeIds = new int[]{
            2130837644,
            2130837649,
            2130837648,
            2130837633,
            2130837632,
            2130837646,
            2130837645,
            2130837631,
            2130837634,
            2130837647};

    public static int[] noneFreeIds = new int[]{
            2130837638,
            2130837643,
            2130837642,
            2130837637,
            2130837636,
            2130837640,
            2130837639,
            2130837635,
            2130837634,
            2130837641};
}
