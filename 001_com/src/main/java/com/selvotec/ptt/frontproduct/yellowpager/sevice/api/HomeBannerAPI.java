/*
 * Builds the "user_getNewBannerImg4User" request from four values a subclass must supply and types
 * its reply as HomeBannerEntity. The constructor accepts the base AbsAPIRequest and AbsAPIResponse
 * types, so it does not require the nested subclasses.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;

import java.util.HashMap;
import java.util.Map;

public class HomeBannerAPI extends BaseAPI {
    public HomeBannerAPI(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class HomeBannerAPIRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "user_getNewBannerImg4User";
        }

        @Override
        public Map<String, String> getParams() {
            // Each abstract getter is called once per getParams call, and its value goes under the
            // key shown. A null value is stored as is, since HashMap allows null values.
            Map<String, String> map = new HashMap<>();
            map.put("pageId", getPageId());
            map.put("maxDoctorId", getAPIMaxDoctorId());
            map.put("maxSourceId", getAPIMaxSourceId());
            map.put("refreshWhere", getRefreshWhere());
            return map;
        }

        public abstract String getPageId();

        public abstract String getAPIMaxDoctorId();

        public abstract String getAPIMaxSourceId();

        public abstract String getRefreshWhere();
    }

    public static abstract class HomeBannerAPIRespone extends AbsAPIResponse<HomeBannerEntity> {

        @Override
        public Class getClazz() {
            return HomeBannerEntity.class;
        }
    }
}
