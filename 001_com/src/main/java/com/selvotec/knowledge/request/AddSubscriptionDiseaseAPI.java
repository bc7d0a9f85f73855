/*
 * Wraps the "subscription_addSubscriptionDisease" call for the BaseAPI base class. The request
 * class carries a disease keyword and a disease name and sends them under the keys diseaseKW and
 * diseaseName. The response class tells the base which entity class to parse into and leaves both
 * callbacks empty for callers to override. Both nested classes are abstract, so a caller has to
 * subclass each one, often anonymously, before handing them to the constructor.
 */
package com.selvotec.knowledge.request;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.knowledge.entity.AddSubscriptionDiseaseEntity;

import java.util.HashMap;
import java.util.Map;

public class AddSubscriptionDiseaseAPI extends BaseAPI {

    public AddSubscriptionDiseaseAPI(AddSubscriptionDiseaseAPIRequest apiRequest, AddSubscriptionDiseaseAPIRespone addSubscriptionDiseaseAPIRespone) {
        super(apiRequest, addSubscriptionDiseaseAPIRespone);
    }

    private static final String DISEASEKW = "diseaseKW";

    private static final String DISEASENAME = "diseaseName";//包含后台编写疾病名称的疾病名称

    public static abstract class AddSubscriptionDiseaseAPIRequest extends AbsAPIRequest {
        String diseaseKW;
        String diseaseName;

        /**
         * The first argument becomes the keyword parameter. Neither value is checked, so a null
         * reaches getParams unchanged.
         */
        public AddSubscriptionDiseaseAPIRequest(String disease, String diseaseName) {
            diseaseKW = disease;
            this.diseaseName = diseaseName;
        }

        @Override
        public String getApi() {
            return "subscription_addSubscriptionDisease";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call, so the fields' current values are the ones sent,
            // and HashMap accepts a null value.
            Map params = new HashMap<>();
            params.put(DISEASEKW, diseaseKW);
            params.put(DISEASENAME, diseaseName);
            return params;
        }
    }

    public static abstract class AddSubscriptionDiseaseAPIRespone extends AbsAPIResponse<AddSubscriptionDiseaseEntity> {
        @Override
        public void onSuccess(AddSubscriptionDiseaseEntity addSubscriptionDiseaseEntity) {

        }

        @Override
        public void onError(int errCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return AddSubscriptionDiseaseEntity.class;
        }
    }
}
