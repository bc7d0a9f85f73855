/*
 * Defines the paged "familydoctor_comment" call, which returns a ServiceEvaluateEntity. A Request
 * subclass chooses the page index and page size, and a Response subclass handles the result.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.ServiceEvaluateEntity;

import java.util.HashMap;
import java.util.Map;

public class GetServiceEvaluateApi extends BaseAPI {


    public GetServiceEvaluateApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{

        abstract public int getPageId();
        abstract public int getPageSize();

        @Override
        public String getApi() {
            return "familydoctor_comment";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();

            // Concatenating with "" turns each int into its decimal string. For example, a
            // getPageId() of 2 and a getPageSize() of 20 give "2" and "20".
            map.put("pageId", "" + getPageId());
            map.put("pageSize", "" + getPageSize());

            return map;
        }


    }

    /**
     * Only the result class is fixed here; the callbacks are left to subclasses.
     */
    public static abstract class Response extends AbsAPIResponse<ServiceEvaluateEntity>{

        @Override
        public Class<ServiceEvaluateEntity> getClazz() {
            return ServiceEvaluateEntity.class;
        }
    }

}
