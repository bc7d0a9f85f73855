/*
 * Defines the "familydoctor_introduce" call, which takes no parameters and returns an
 * IntroduceInfoEntity. Unlike the sibling APIs, the constructor takes this file's own Request and
 * Response types.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.IntroduceInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetIntroduceInfoApi extends BaseAPI {


    public GetIntroduceInfoApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familydoctor_introduce";
        }

        @Override
        public Map<String, String> getParams() {
            // The call needs no parameters, so an empty map is returned.
            Map<String, String> map = new HashMap<>();



            return map;
        }


    }

    /**
     * Only the result class is given here; onSuccess and onError are not overridden at this level.
     */
    public static abstract class Response extends AbsAPIResponse<IntroduceInfoEntity>{

        @Override
        public Class<IntroduceInfoEntity> getClazz() {
            return IntroduceInfoEntity.class;
        }
    }

}
