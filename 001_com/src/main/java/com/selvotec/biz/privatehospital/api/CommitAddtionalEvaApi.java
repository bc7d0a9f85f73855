package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.AdditionalEvaluatFragment;
import com.selvotec.biz.privatehospital.entity.CommonEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * 提交追加评价: the body state chosen, the words and the photos' attachment ids.
 */
public class CommitAddtionalEvaApi extends AbsAPIRequestNew<AdditionalEvaluatFragment, CommonEntity> {

    public CommitAddtionalEvaApi(AdditionalEvaluatFragment reference, String orderId, String bodyStatus,
                                 String evaluationContent, String attachmentIds) {
        super(reference);
        putParams("orderId", orderId);
        putParams("bodyStatus", bodyStatus);
        putParams("evaluationContent", evaluationContent);
        putParams("attachmentIds", attachmentIds);
    }

    @Override
    public Class<CommonEntity> getClazz() {
        return CommonEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_commitAdditionalEvaluation";
    }

    @Override
    public void onSuccess(AdditionalEvaluatFragment fragment, CommonEntity entity) {
        fragment.callBackSuccess(entity);
    }

    @Override
    public void onError(AdditionalEvaluatFragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
    }
}
