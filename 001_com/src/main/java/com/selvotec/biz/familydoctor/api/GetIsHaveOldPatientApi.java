/*
 * Asks whether the current user already counts as an old patient in a given space, then hands
 * GetIsHaveOldPatientEntity to DoctorServiceDetailFragment.dealAfterLogin. Both callbacks first
 * dismiss the shared LoadingDialog instance, so that dialog closes whichever outcome arrives.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.DoctorServiceDetailFragment;
import com.selvotec.biz.familydoctor.entity.GetIsHaveOldPatientEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class GetIsHaveOldPatientApi extends AbsAPIRequestNew<DoctorServiceDetailFragment,GetIsHaveOldPatientEntity> {


    public GetIsHaveOldPatientApi(DoctorServiceDetailFragment reference, String spaceId) {
        super(reference);
        putParams("spaceId", spaceId);
        // The user id is read when the request is built, so a later change of user is not
        // reflected; concatenating it with an empty string turns it into a string.
        putParams("userId", User.newInstance().getUserId() + "");
    }

    @Override
    public Class<GetIsHaveOldPatientEntity> getClazz() {
        return GetIsHaveOldPatientEntity.class;
    }

    @Override
    public String getApi() {
        return "familydoctor_isHavingOldPatient";
    }

    @Override
    public void onSuccess(DoctorServiceDetailFragment doctorServiceDetailFragment, GetIsHaveOldPatientEntity getIsHaveOldPatientEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        doctorServiceDetailFragment.dealAfterLogin(getIsHaveOldPatientEntity);
    }

    @Override
    public void onError(DoctorServiceDetailFragment doctorServiceDetailFragment, int errorCode, String msg) {
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state is
        // saved, and the server's message is then shown as a long toast.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
