/*
 * Looks up a doctor's service info by id through doctor_getDoctorServiceInfoByDoctorId for a
 * PayResultFragment. The parsed ShareDoctorEntity goes to the fragment's shareDoctorCallBack. On
 * failure, only the server message is shown.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayResultFragment;
import com.selvotec.reservation.entity.ShareDoctorEntity;

public class ShareDoctorApi extends AbsAPIRequestNew<PayResultFragment, ShareDoctorEntity> {
    public ShareDoctorApi(PayResultFragment reference, String doctorId) {
        super(reference);
        putParams("doctorId", doctorId);
    }

    @Override
    public Class<ShareDoctorEntity> getClazz() {
        return ShareDoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorServiceInfoByDoctorId";
    }

    @Override
    public void onSuccess(PayResultFragment payResultFragment, ShareDoctorEntity shareDoctorEntity) {
        payResultFragment.shareDoctorCallBack(shareDoctorEntity);
    }

    @Override
    public void onError(PayResultFragment payResultFragment, int errorCode, String msg) {
        // The fragment is not called on error, so it gets no callback and only a long toast of msg
        // appears.
        ToastUtil.longShow(msg);
    }
}
