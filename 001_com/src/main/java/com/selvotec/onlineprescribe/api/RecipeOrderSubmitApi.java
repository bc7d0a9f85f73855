/*
 * Submits a prescription order for a FillingInformationFragment. The caller fills a
 * RecipeOrderParams holder, and the constructor copies each of its fields plus the current user id
 * into request parameters for "patientrecipe_recipeOrderSubmit". A response with content goes to
 * requestSuccess, and an error passes only its message to requestError.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.activity.FillingInformationFragment;
import com.selvotec.onlineprescribe.entity.PatientRecipeOrderSubmitEntity;

public class RecipeOrderSubmitApi extends AbsAPIRequestNew<FillingInformationFragment, PatientRecipeOrderSubmitEntity> {

    public RecipeOrderSubmitApi(FillingInformationFragment reference, RecipeOrderParams params) {
        super(reference);
        // Field values are read once here, so changing the RecipeOrderParams object after
        // construction does not change this request.
        putParams("spaceId", params.spaceId);
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("patientId", params.patientId);
        putParams("patientName", params.patientName);
        putParams("productId", params.productId);
        putParams("phone", params.phone);
        putParams("diseaseName", params.diseaseName);
        putParams("isGestation", params.isGestation);
        putParams("allergy", params.allergy);
        putParams("diseaseDesc", params.diseaseDesc);
        putParams("clinicDest", params.clinicDest);
        putParams("attachmentIds", params.attachmentIds);
        putParams("type", params.type);
        putParams("price", params.price);
    }

    @Override
    public Class<PatientRecipeOrderSubmitEntity> getClazz() {
        return PatientRecipeOrderSubmitEntity.class;
    }

    @Override
    public String getApi() {
        return "patientrecipe_recipeOrderSubmit";
    }

    @Override
    public void onSuccess(FillingInformationFragment fillingInformationFragment, PatientRecipeOrderSubmitEntity entity) {
        // A null entity or null content returns silently: neither requestSuccess nor requestError
        // runs, so the fragment gets no callback for that response.
        if (entity == null || entity.content == null) {
            return;
        }
        fillingInformationFragment.requestSuccess(entity);
    }

    @Override
    public void onError(FillingInformationFragment fillingInformationFragment, int errorCode, String msg) {
        fillingInformationFragment.requestError(msg);
    }


    /**
     * Plain holder with no defaults. Every value is sent as a string, so isGestation and price
     * must already be formatted by the caller, and unset fields reach putParams as null.
     */
    public static class RecipeOrderParams {
        public String spaceId;
        public String patientId;
        public String patientName;
        public String productId;
        public String phone;
        public String diseaseName;
        public String isGestation;
        public String allergy;
        public String diseaseDesc;
        public String clinicDest;
        public String attachmentIds;
        public String type;
        public String price;
    }

}
