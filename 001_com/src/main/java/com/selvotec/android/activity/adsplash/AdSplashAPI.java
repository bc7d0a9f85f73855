package com.selvotec.android.activity.adsplash;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取开机启动广告页数据
 */
public class AdSplashAPI extends BaseAPI {

    public AdSplashAPI(AdSplashAPIResponse response) {
        super(new AbsAPIRequest() {
            @Override
            public String getApi() {
                return "system_getAdSplash";
            }

            @Override
            public Map<String, String> getParams() {
                return new HashMap<>();
            }
        }, response);
    }

    public static abstract class AdSplashAPIResponse extends AbsAPIResponse<AdSplashEntity> {
        @Override
        public Class<AdSplashEntity> getClazz() {
            return AdSplashEntity.class;
        }
    }
}
