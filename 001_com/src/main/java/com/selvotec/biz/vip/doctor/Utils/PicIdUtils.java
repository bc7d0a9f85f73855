/*
 * Holds two parallel public static arrays of ten int ids each, one for when free uses remain and
 * one for when none remain; neither array is final, so any caller can change or replace them.
 */
package com.selvotec.biz.vip.doctor.Utils;

public class PicIdUtils {

    /**
     * 剩余次数
     */
    public static int[] remainFreeIds = {
            2130837961,
            2130837966,
            2130837965,
            2130837950,
            2130837949,
            2130837963,
            2130837962,
            2130837948,
            2130837951,
            2130837964
    };

    /**
     * 没有剩余次数
     */
    public static int[] noneFreeIds = {
            2130837955,
            2130837960,
            2130837959,
            2130837954,
            2130837953,
            2130837957,
            2130837956,
            2130837952,
            2130837951,
            2130837958
    };

}
