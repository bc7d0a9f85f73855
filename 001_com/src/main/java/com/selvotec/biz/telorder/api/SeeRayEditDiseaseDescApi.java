/*
 * Saves an edited disease description to telorder_seeRayEditDiseaseDesc, sending the param's id as
 * intentionId and its disease text as diseaseDesc. Success calls onSubmitDiseaseSuccess on
 * TelSeeRayEditDiseaseFragment without using the ResponseData body. Failures only show the server
 * message as a toast and never reach the fragment.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelSeeRayEditDiseaseFragment;
import com.selvotec.biz.telorder.entity.TelSeeRayEditDiseaseParam;

import java.util.HashMap;
import java.util.Map;

public class SeeRayEditDiseaseDescApi extends AbsAPIRequestNew<TelSeeRayEditDiseaseFragment,ResponseData> {
    @Override
    public Class<ResponseData> getClazz() {
        return ResponseData.class;
    }

    public SeeRayEditDiseaseDescApi(TelSeeRayEditDiseaseFragment telConEditDiseaseFragment,TelSeeRayEditDiseaseParam param) {
        super(telConEditDiseaseFragment);
        // The two values are collected in a map and added in one putParams call. The param must be
        // non-null, or reading its fields throws.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("intentionId",param.id);
        mapParam.put("diseaseDesc",param.disease);
        putParams(mapParam);
    }

    @Override
    public String getApi() {
        return "telorder_seeRayEditDiseaseDesc";
    }

    @Override
    public void onSuccess(TelSeeRayEditDiseaseFragment telConEditDiseaseFragment, ResponseData responseData) {
        telConEditDiseaseFragment.onSubmitDiseaseSuccess();
    }

    @Override
    public void onError(TelSeeRayEditDiseaseFragment telConEditDiseaseFragment, int errorCode, String errorMessage) {
        ToastUtil.customRectangleShow(errorMessage);
    }
}
