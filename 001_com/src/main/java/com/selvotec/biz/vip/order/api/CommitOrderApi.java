/*
 * Submits the patient and disease details that create a VIP diagnosis order, with every parameter
 * fixed in the constructor. On success the entity goes to the fragment's commit callback. On
 * failure the fragment's error handler runs and then the server message is toasted.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.CommitOrderFragment;
import com.selvotec.reservation.vip.order.entity.CommitOrderEntity;

/**
 * 功能：提交就诊人信息
 */

public class CommitOrderApi extends AbsAPIRequestNew<CommitOrderFragment,CommitOrderEntity> {

    public CommitOrderApi(CommitOrderFragment reference, String spaceId, String patientId, String phone, String vipWareId, String diseaseName,
                          String diseaseDesc, String attachmentIds, String availableClickFrom) {
        super(reference);

        // These seven values are put as given, with no null or empty check, unlike
        // availableClickFrom below.
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
        putParams("phone", phone);
        putParams("vipWareId", vipWareId);
        putParams("diseaseName", diseaseName);
        putParams("diseaseDesc", diseaseDesc);
        putParams("attachmentIds", attachmentIds);
        // availableClickFrom is sent only when it is non-null and has at least one character;
        // otherwise the key is left out of the request.
        if(availableClickFrom!=null && !"".equals(availableClickFrom)){
            putParams("availableClickFrom", availableClickFrom);
        }

    }

    @Override
    public Class<CommitOrderEntity> getClazz() {
        return CommitOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_orderCommit";
    }

    @Override
    public void onSuccess(CommitOrderFragment reference, CommitOrderEntity response) {
        // The fragment gets the result before its status is set to success.
        reference.commitCallBack(response);
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(CommitOrderFragment reference, int errorCode, String msg) {
        // Status FRAGMENT_STATUS_SUCCESS is used on failure too, so the page is not switched to the
        // FRAGMENT_STATUS_ERROR state here.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        reference.onErrorForCommitOrder();
        ToastUtil.longShow(msg);
    }
}
