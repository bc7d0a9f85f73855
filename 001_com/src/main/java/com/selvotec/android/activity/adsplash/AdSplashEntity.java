package com.selvotec.android.activity.adsplash;

import com.selvotec.android.base.api.ResponseData;

/**
 * 开机启动广告页数据：content 是服务端给的广告，isCached/cachePath 记录本地缓存的图片
 */
public class AdSplashEntity extends ResponseData {
    public Content content;

    public static class Content {
        /** "0" 不显示广告 */
        public String isShow;
        /** 广告图片地址 */
        public String image;
        /** 点击广告打开的地址 */
        public String url;
        public boolean isCached;
        public String cachePath;
    }
}
