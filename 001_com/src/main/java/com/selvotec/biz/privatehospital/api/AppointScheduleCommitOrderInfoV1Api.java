package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteDoctorAppointV1Fragment;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;

/**
 * 提交预约 straight from the doctor page, with the patient the confirm info (or the last order)
 * named and the diseases as a JSON array; the order made is then paid.
 */
public class AppointScheduleCommitOrderInfoV1Api extends AbsAPIRequestNew<PteDoctorAppointV1Fragment, CommitOrderSuccessEntity> {

    public AppointScheduleCommitOrderInfoV1Api(PteDoctorAppointV1Fragment reference, String patientId, String phone,
                                               String diseaseNames, String diseaseDesc, String attachmentIds,
                                             String registrwareId, String availableClickFrom, String diseaseNameArr) {
        super(reference);
        putParams("patientId", patientId);
        putParams("phone", phone);
        putParams("diseaseNames", diseaseNames);
        putParams("diseaseDesc", diseaseDesc);
        putParams("attachmentIds", attachmentIds);
        putParams("registrwareId", registrwareId);
        putParams("availableClickFrom", availableClickFrom);
        putParams("diseaseNameArr", diseaseNameArr);
    }

    @Override
    public Class<CommitOrderSuccessEntity> getClazz() {
        return CommitOrderSuccessEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_commitOrder";
    }

    @Override
    public void onSuccess(PteDoctorAppointV1Fragment fragment, CommitOrderSuccessEntity entity) {
        fragment.PayOrder(entity);
    }

    @Override
    public void onError(PteDoctorAppointV1Fragment fragment, int errorCode, String msg) {
        fragment.dismissDialog();
        ToastUtil.longShow(msg);
    }
}
