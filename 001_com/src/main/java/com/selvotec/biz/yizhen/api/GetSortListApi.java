/*
 * Describes the sort-menu request. The request names its endpoint and sends no parameters, and the
 * response base declares SortEntity as its result type. Callers subclass both abstract classes and
 * pass them to the constructor.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.SortEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSortListApi extends BaseAPI {

    public GetSortListApi(GetSortListApiRequest request, GetSortListApiResponse respone) {
        super(request, respone);
    }

    public static abstract class GetSortListApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "freediagnosis_getSortMenuInfo";
        }

        @Override
        public Map<String, String> getParams() {
            // A new empty map is built on each call, so anything added to a returned map does not
            // carry over to later calls.
            Map<String, String> params = new HashMap<String, String>();
            return params;
        }
    }

    public static abstract class GetSortListApiResponse extends AbsAPIResponse<SortEntity> {

        /**
         * Left empty so a subclass only needs to override the callbacks it cares about.
         */
        @Override
        public void onError(int errorCode, String errorMessage) {

        }

        @Override
        public void onSuccess(SortEntity sortEntity) {

        }

        @Override
        public Class getClazz() {
            return SortEntity.class;
        }
    }

}
