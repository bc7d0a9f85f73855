/*
 * Submits a medicine-purchase order for the current user to the server and routes the parsed reply
 * back to the fragment that created the request. The constructor copies each OrderParams field
 * into request parameters next to the user id. The base request class then calls onSuccess or
 * onError with that fragment as the reference. The shared loading dialog is dismissed here on an
 * error or an empty reply, while a reply with content goes to the fragment's commitOrderSuccess
 * instead.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.FillBuyMedicineOrderFragment;
import com.selvotec.biz.simpleclinic.entity.CommitOrderResponseEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class BuyMedicineOrderSubmitApi extends AbsAPIRequestNew<FillBuyMedicineOrderFragment,CommitOrderResponseEntity> {


    @Override
    public Class<CommitOrderResponseEntity> getClazz() {
        return CommitOrderResponseEntity.class;
    }

    @Override
    public String getApi() {
        return "patientrecipe_submitMedicineClinic";
    }

    public BuyMedicineOrderSubmitApi(FillBuyMedicineOrderFragment mReference, OrderParams orderParams) {
        super(mReference);

        // The user id is read from the current User instance rather than from OrderParams, so
        // callers cannot set it through the order parameters.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("patientId", orderParams.patientId);
        putParams("departmentInfo", orderParams.departmentIds);
        putParams("diseaseInfo", orderParams.diseaseInfo);
        putParams("isGestation", orderParams.isGestation);
        putParams("medicineInfo", orderParams.medicineInfo);
        putParams("everUsed", orderParams.everUsed);
        putParams("useEffect", orderParams.useEffect);
        putParams("allergyDesc", orderParams.allergyDesc);
        putParams("attachmentIds", orderParams.attachmentIds);
    }

    @Override
    public void onSuccess(FillBuyMedicineOrderFragment reference,CommitOrderResponseEntity content) {
        // Both the entity and its content field must be non-null to count as success; otherwise
        // only the dialog is dismissed and no message is shown.
        if (content != null && content.content != null)
            reference.commitOrderSuccess(content);
        else
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }

    @Override
    public void onError(FillBuyMedicineOrderFragment reference,int errorCode, String errorMessage) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

        ToastUtil.longShow(errorMessage);
    }


    /**
     * Holds the order's values as strings, each sent under its own parameter name; note that
     * departmentIds is sent under the key departmentInfo.
     */
    public static class OrderParams {
        public String patientId;//患者id
        public String departmentIds;//科室id
        public String diseaseInfo;// 疾病信息
        public String isGestation;//是否怀孕
        public String medicineInfo;//药品信息
        public String everUsed;//以前用过
        public String useEffect;//效果
        public String allergyDesc;//过敏史
        public String attachmentIds;//附件id

    }
}
