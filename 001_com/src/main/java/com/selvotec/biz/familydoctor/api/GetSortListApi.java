/*
 * Fetches the list of sort options, parsed into GetSortListEntity. Sibling APIs accept any
 * AbsAPIRequest and AbsAPIResponse, but this constructor requires the nested GetSortListApiRequest
 * and GetSortListApiResponse types.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSortListApi extends BaseAPI {

    public GetSortListApi(GetSortListApiRequest request, GetSortListApiResponse response) {
        super(request, response);
    }

    public static abstract class GetSortListApiResponse extends AbsAPIResponse<GetSortListEntity>{
        @Override
        public void onSuccess(GetSortListEntity getSortListEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return GetSortListEntity.class;
        }
    }

    public static abstract class GetSortListApiRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familydoctor_sortList";
        }

        @Override
        public Map<String, String> getParams() {
            // Builds a fresh empty map on each call, so no sort parameters are sent from here.
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }
}
