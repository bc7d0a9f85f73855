/*
 * Searches disease names by keyword through "subscription_searchDiseaseName" and asks the base to
 * parse the reply into DiseaseSerachResultEntity. The request class sends only diseaseKW. The
 * response class supplies the entity class and leaves onSuccess and onError empty for callers to
 * override. Callers subclass both abstract nested classes and pass them to the constructor.
 */
package com.selvotec.knowledge.request;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.knowledge.entity.DiseaseSerachResultEntity;

import java.util.HashMap;
import java.util.Map;

public class FindDiseaseListForKowledgeMessageAPI extends BaseAPI {

    public FindDiseaseListForKowledgeMessageAPI(FindDoctorListForHomeMessageAPIRequest apiRequest, FindDoctorListForHomeMessageAPIRespone findDoctorListForKowledgeMessageAPIRespone) {
        super(apiRequest, findDoctorListForKowledgeMessageAPIRespone);
    }

    private static final String DISEASEKW = "diseaseKW";
    private static final String USER_ID = "userId";                         //当前后台登陆用户id

    public String lastDoctorId;                                                //获取上一次已加载到的最后一个医生的标记，若是第一次调用不用传

    /**
     * Callers override onSuccess to receive the parsed search result. getClazz must stay in step
     * with the entity type parameter.
     */
    public static abstract class FindDoctorListForHomeMessageAPIRespone extends AbsAPIResponse<DiseaseSerachResultEntity> {
        @Override
        public void onSuccess(DiseaseSerachResultEntity diseaseSerachResultEntity) {

        }

        @Override
        public void onError(int errCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return DiseaseSerachResultEntity.class;
        }
    }

    /**
     * Carries the search keyword. It is the only value this request sends.
     */
    public static abstract class FindDoctorListForHomeMessageAPIRequest extends AbsAPIRequest {
        String diseaseKW;

        public FindDoctorListForHomeMessageAPIRequest(String diseaseKW) {
            this.diseaseKW = diseaseKW;
        }

        @Override
        public String getApi() {
            return "subscription_searchDiseaseName";
        }

        @Override
        public Map<String, String> getParams() {
            // The keyword is the only entry. A null or empty keyword is passed through unchanged.
            Map params = new HashMap<>();
            params.put(DISEASEKW, diseaseKW);
            return params;
        }
    }
}
