/*
 * Submits the same "patientrecipe_recipeOrderSubmit" order from a
 * SimpleFillingInformationActivity, adding one organDysfunction parameter beyond what
 * RecipeOrderSubmitApi sends. The constructor turns the SimpleRecipeOrderParams holder and the
 * current user id into parameters. The base class then delivers the result, and it is passed on
 * only while the activity is not finishing.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.activity.SimpleFillingInformationActivity;
import com.selvotec.onlineprescribe.entity.PatientRecipeOrderSubmitEntity;

public class SimpleRecipeOrderSubmitApi extends AbsAPIRequestUltra<SimpleFillingInformationActivity, PatientRecipeOrderSubmitEntity> {

    public SimpleRecipeOrderSubmitApi(SimpleFillingInformationActivity reference, SimpleRecipeOrderParams params) {
        super(reference);
        putParams("spaceId", params.spaceId);
        // The user id comes from User.newInstance() at construction, not from the params holder,
        // so callers cannot set it through SimpleRecipeOrderParams.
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
        putParams("organDysfunction", params.organDysfunction);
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
    public void onSuccess(SimpleFillingInformationActivity reference, PatientRecipeOrderSubmitEntity entity) {
        // The finishing check comes before the data check, so a closing activity gets no callback
        // at all; for example, a valid response that arrives after finish() is dropped.
        if (reference.isFinishing()) {
            return;
        }
        // A null entity or null content ends here without calling requestSuccess or requestError,
        // so the activity gets no signal for such a response.
        if (entity == null || entity.content == null) {
            return;
        }
        reference.requestSuccess(entity);
    }

    @Override
    public void onError(SimpleFillingInformationActivity reference, int errorCode, String msg) {
        // Same guard on the failure path: an error that arrives while the activity is finishing is
        // not passed to requestError.
        if (reference.isFinishing()) {
            return;
        }
        reference.requestError(msg);
    }


    /**
     * Mirrors RecipeOrderParams field for field, plus organDysfunction. Values must already be
     * strings, and unset fields reach putParams as null.
     */
    public static class SimpleRecipeOrderParams {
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
        /**
         * Sent as the "organDysfunction" parameter, and null when the caller leaves it unset.
         */
        public String organDysfunction;
    }

}
