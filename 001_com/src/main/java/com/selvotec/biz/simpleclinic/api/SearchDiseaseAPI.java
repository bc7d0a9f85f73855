/*
 * Searches disease names by keyword through BaseAPI. The request carries the keyword, and the
 * response is parsed into DiseaseSearchResponseEntity. Both nested classes are abstract and their
 * default callbacks are empty, so a caller must override the response methods to see results or
 * errors.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.simpleclinic.entity.DiseaseSearchResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchDiseaseAPI extends BaseAPI {
    public SearchDiseaseAPI(FindDoctorListForHomeMessageAPIRequest request, FindDoctorListForHomeMessageAPIRespone response) {
        super(request, response);
    }

    public abstract static class FindDoctorListForHomeMessageAPIRespone extends AbsAPIResponse<DiseaseSearchResponseEntity> {
        @Override
        public void onSuccess(DiseaseSearchResponseEntity diseaseSerachResultEntity) {

        }

        @Override
        public Class getClazz() {
            return DiseaseSearchResponseEntity.class;
        }

        @Override
        public void onError(int errorCode, String errorMessage) {

        }
    }

    public abstract static class FindDoctorListForHomeMessageAPIRequest extends AbsAPIRequest {


        /**
         * The constructor sets this once, and getParams reads it each time it builds the map.
         */
        String searchKey;

        public FindDoctorListForHomeMessageAPIRequest(String searchKey) {
            this.searchKey = searchKey;
        }

        @Override
        public String getApi() {
            return "subscription_searchDiseaseName";
        }

        @Override
        public Map<String, String> getParams() {

            Map<String, String> map = new HashMap<String, String>();
            // The keyword is sent as diseaseKW exactly as given; a null keyword is stored as a
            // null value, since HashMap accepts null values.
            map.put("diseaseKW", searchKey);
            return map;
        }
    }
}
