package com.selvotec.android.flow.bottombox.facelook;

import java.util.ArrayList;

/**
 * Gif数据包映射类
 *
 */
public class GifPackageEntity {

    /**
     * Gif包关键字
     */
    public String packageKey;
    /**
     * 包名称
     */
    public String packageName;
    /**
     * 包主题
     */
    public String packageTheme;
    /**
     * 包类型
     */
    public String type;
    /**
     * 包版本
     */
    public String packageVersion;
    /**
     * 表情元素信息
     */
    public ArrayList<GifItem> items;


    /**
     * Gif数据映射元素类
     * 对应UI上 可视化的每一个表情元素
     */
    public static class GifItem{
        /**
         * 每一个表情key
         */
        public String emoticonKey;
        /**
         * 每一个表情 展示名称
         */
        public String emoticonName;
        /**
         * Jpg图片网络地址
         */
        public String jpgUrl;
        /**
         * Gif图片网络地址
         */
        public String gifUrl;
        /**
         * Gif本地地址
         */
        public String gifPath;
        /**
         * 本地未找到对应Gif文件时,忽略该表情元素
         */
        public boolean deleteFlag;
    }
}
