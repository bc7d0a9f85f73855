/*
 * Submits a rating of an order to "registration_submitComment" for OrderEvaluationFragment. The
 * constructor maps each argument to a request key; success dismisses the loading dialog and passes
 * the OrderEvaluationEntity to callBackEntity, and failure dismisses it and shows the message as a
 * toast.
 */
package com.selvotec.biz.privatehospital.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.OrderEvaluationFragment;
import com.selvotec.biz.privatehospital.entity.OrderEvaluationEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class OrderEvaluationAPI extends AbsAPIRequestNew<OrderEvaluationFragment, OrderEvaluationEntity> {

    public OrderEvaluationAPI(OrderEvaluationFragment reference, String orderId, String effect, String attitude, String disease, String treatment, String treatsupplements, String treatfee, String treatprocess) {
        super(reference);
        putParams("orderId", orderId);
        putParams("effect", effect);
        putParams("attitude", attitude);
        putParams("disease", disease);
        putParams("treatment", treatment);
        // treatSupplements is the only optional field and is sent only when non-empty; the other
        // seven keys are always put as given. Keys are camel-cased unlike some argument names, so
        // treatfee goes out as "treatFee".
        if(!TextUtils.isEmpty(treatsupplements)) putParams("treatSupplements", treatsupplements);
        putParams("treatFee", treatfee);
        putParams("treatProcess", treatprocess);
    }

    @Override
    public Class<OrderEvaluationEntity> getClazz() {
        return OrderEvaluationEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_submitComment";
    }

    @Override
    public void onSuccess(OrderEvaluationFragment orderEvaluationFragment, OrderEvaluationEntity orderEvaluationEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        orderEvaluationFragment.callBackEntity(orderEvaluationEntity);
    }

    @Override
    public void onError(OrderEvaluationFragment orderEvaluationFragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
