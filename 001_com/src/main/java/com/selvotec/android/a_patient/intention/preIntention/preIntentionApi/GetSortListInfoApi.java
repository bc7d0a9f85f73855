/*
 * Pairs a request naming the intention_getSortList call with a response bound to
 * IntentionSortInfo, and hands both to BaseAPI. Both nested classes are abstract, so callers pass
 * anonymous subclasses and override the empty callbacks to receive the result or the error.
 */
package com.selvotec.android.a_patient.intention.preIntention.preIntentionApi;

import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionSortInfo;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class GetSortListInfoApi extends BaseAPI {
    public GetSortListInfoApi(GetSortListApiRequest request, GetSortListApiResponse response) {
        super(request, response);
    }

    public static abstract class GetSortListApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "intention_getSortList";
        }

        @Override
        public Map<String, String> getParams() {
            // The call sends no parameters; a new, empty map is built on every call.
            Map<String, String> params = new HashMap<String, String>();

            return params;
        }
    }

    public static abstract class GetSortListApiResponse extends AbsAPIResponse<IntentionSortInfo>{

        @Override
        public Class<IntentionSortInfo> getClazz() {
            return IntentionSortInfo.class;
        }

        /**
         * Does nothing unless a subclass overrides it.
         */
        @Override
        public void onSuccess(IntentionSortInfo result) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }
    }
}
