/*
 * Wraps the "subscription_deleteSubscriptionDisease" call for BaseAPI. It sends one myDiseaseId
 * parameter and parses the reply into DeleteSubscriptionDiseaseEntity. Both nested classes are
 * abstract and must be subclassed before they are passed to the constructor, and the response
 * callbacks are empty by default.
 */
package com.selvotec.knowledge.request;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.knowledge.entity.DeleteSubscriptionDiseaseEntity;

import java.util.HashMap;
import java.util.Map;

public class DeleteSubscriptionDiseaseAPI extends BaseAPI {

    public DeleteSubscriptionDiseaseAPI(DeleteSubscriptionDiseaseAPIRequest apiRequest, DeleteSubscriptionDiseaseAPIRespone deleteSubscriptionDiseaseAPIRespone) {
        super(apiRequest, deleteSubscriptionDiseaseAPIRespone);
    }

    private static final String MY_DISEASE_ID = "myDiseaseId";              //订阅疾病标记

    public static abstract class DeleteSubscriptionDiseaseAPIRequest extends AbsAPIRequest {
        String myDiseaseId;

        /**
         * The id is stored as given, with no check for null or empty.
         */
        public DeleteSubscriptionDiseaseAPIRequest(String myDiseaseId) {
            this.myDiseaseId = myDiseaseId;
        }

        @Override
        public String getApi() {
            return "subscription_deleteSubscriptionDisease";
        }

        @Override
        public Map<String, String> getParams() {
            // Built on every call, so the id is read at send time. A null id is stored as a null
            // map value.
            Map params = new HashMap<>();
            params.put(MY_DISEASE_ID, myDiseaseId);
            return params;
        }
    }

    public static abstract class DeleteSubscriptionDiseaseAPIRespone extends AbsAPIResponse<DeleteSubscriptionDiseaseEntity> {
        @Override
        public void onSuccess(DeleteSubscriptionDiseaseEntity deleteSubscriptionDiseaseEntity) {

        }

        @Override
        public void onError(int errCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return DeleteSubscriptionDiseaseEntity.class;
        }
    }
}
