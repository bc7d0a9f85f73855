/*
 * Describes the banner request. The request names its endpoint and always sends hideFaculty=1, and
 * the response base declares BannerEntity as its result type. Both nested classes are abstract, so
 * callers subclass them and pass them to the constructor, which hands them to BaseAPI.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.BannerEntity;

import java.util.HashMap;
import java.util.Map;

public class GetBannerAPI extends BaseAPI {

    public GetBannerAPI(GetBannerAPIRequest request, GetBannerAPIRespone respone) {
        super(request, respone);
    }

    private static String HIDE_FACULTY = "hideFaculty";

    public static abstract class GetBannerAPIRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "freediagnosis_getBannerAndFacultyList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put(HIDE_FACULTY, "1");
            return params;
        }
    }

    /**
     * onError and onSuccess are empty defaults, so a subclass that does not override one ignores
     * that outcome.
     */
    public static abstract class GetBannerAPIRespone extends AbsAPIResponse<BannerEntity> {

        @Override
        public void onError(int errorCode, String errorMessage) {

        }

        @Override
        public void onSuccess(BannerEntity bannerEntity) {

        }

        @Override
        public Class getClazz() {
            return BannerEntity.class;
        }
    }


}
