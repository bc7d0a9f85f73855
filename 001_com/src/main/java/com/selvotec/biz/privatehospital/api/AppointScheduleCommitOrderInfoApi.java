package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteAppointScheduleFragment;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;

/**
 * 提交预约 straight from the schedule page, with the patient the confirm info named; the order made
 * is then paid.
 */
public class AppointScheduleCommitOrderInfoApi extends AbsAPIRequestNew<PteAppointScheduleFragment, CommitOrderSuccessEntity> {

    public AppointScheduleCommitOrderInfoApi(PteAppointScheduleFragment reference, String patientId, String phone,
                                             String diseaseNames, String diseaseDesc, String attachmentIds,
                                             String registrwareId, String availableClickFrom) {
        super(reference);
        putParams("patientId", patientId);
        putParams("phone", phone);
        putParams("diseaseNames", diseaseNames);
        putParams("diseaseDesc", diseaseDesc);
        putParams("attachmentIds", attachmentIds);
        putParams("registrwareId", registrwareId);
        putParams("availableClickFrom", availableClickFrom);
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
    public void onSuccess(PteAppointScheduleFragment fragment, CommitOrderSuccessEntity entity) {
        fragment.PayOrder(entity);
    }

    @Override
    public void onError(PteAppointScheduleFragment fragment, int errorCode, String msg) {
        fragment.dismissDialog();
        ToastUtil.longShow(msg);
    }
}
