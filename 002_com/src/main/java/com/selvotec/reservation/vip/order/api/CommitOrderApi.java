/*
 * Submits a VIP consultation order to "vipdiagnosis_orderCommit" on behalf of CommitOrderFragment.
 * The constructor puts the space, patient, phone, ware, disease and attachment values into the
 * parameters. On success, commitCallBack first receives the CommitOrderEntity, and only then is
 * the fragment marked loaded. On error the fragment is still set to the success status, then
 * onErrorForCommitOrder runs and the server message is shown as a toast.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.order.CommitOrderFragment;
import com.selvotec.reservation.vip.order.entity.CommitOrderEntity;

/**
 * 提交问诊订单
 */
public class CommitOrderApi extends AbsAPIRequestNew<CommitOrderFragment, CommitOrderEntity> {

    public CommitOrderApi(CommitOrderFragment reference, String spaceId, String patientId, String phoneNum, String vipWaredId, String diseaseName, String diseaseDesc, String attachmentIds, String availableClickFrom) {
        super(reference);
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
        putParams("phone", phoneNum);
        // The constructor argument vipWaredId is sent under the key "vipWareId".
        putParams("vipWareId", vipWaredId);
        putParams("diseaseName", diseaseName);
        putParams("diseaseDesc", diseaseDesc);
        putParams("attachmentIds", attachmentIds);
        // Adds the key only when a value is present; e.g. null or "" leaves "availableClickFrom"
        // out of the request, while any other string is sent.
        if (availableClickFrom != null && !"".equals(availableClickFrom)) {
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
    public void onSuccess(CommitOrderFragment fragment, CommitOrderEntity entity) {
        fragment.commitCallBack(entity);
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(CommitOrderFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        fragment.onErrorForCommitOrder();
        ToastUtil.shortShow(msg);
    }
}
