/*
 * Requests the clinic_getProducts list for a space and patient on behalf of DoctorHomeFragment,
 * with the current user's id added as userId. The reply is parsed as AskDiagnoseProductEntity. The
 * success callback leaves the fragment as it is, and a failure shows the server message in a long
 * toast.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.AskDiagnoseProductEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment;

public class GetFlowProductsApi extends AbsAPIRequestNew<DoctorHomeFragment, AskDiagnoseProductEntity> {

    public GetFlowProductsApi(DoctorHomeFragment reference, String spaceId, String patientId, String diagnoseOnly) {
        super(reference);
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
        // diagnoseOnly is sent as the caller's string, unchanged.
        putParams("diagnoseOnly", diagnoseOnly);
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public Class<AskDiagnoseProductEntity> getClazz() {
        return AskDiagnoseProductEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_getProducts";
    }


    @Override
    public void onSuccess(DoctorHomeFragment reference, AskDiagnoseProductEntity askDiagnoseProductEntity) {
    }

    @Override
    public void onError(DoctorHomeFragment reference, int errorCode,String msg) {
        ToastUtil.longShow(msg);
    }
}
