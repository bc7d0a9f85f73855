package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.OrderConfirmFragment;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * 提交预约: the patient, phone, case and its photos for a registration ware; the order made is
 * then paid.
 */
public class CommitOrderInfoApi extends AbsAPIRequestNew<OrderConfirmFragment, CommitOrderSuccessEntity> {

    public CommitOrderInfoApi(OrderConfirmFragment reference, String patientId, String phone, String diseaseDesc,
                              String attachmentIds, String registrwareId, String availableClickFrom,
                              String isFromOral, String diseaseNames) {
        super(reference);
        putParams("patientId", patientId);
        putParams("phone", phone);
        putParams("diseaseDesc", diseaseDesc);
        putParams("attachmentIds", attachmentIds);
        putParams("registrwareId", registrwareId);
        putParams("availableClickFrom", availableClickFrom);
        putParams("isFromOral", isFromOral);
        putParams("diseaseNames", diseaseNames);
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
    public void onSuccess(OrderConfirmFragment fragment, CommitOrderSuccessEntity entity) {
        fragment.PayOrder(entity);
    }

    @Override
    public void onError(OrderConfirmFragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
