/*
 * Asks the server whether a free submission is still allowed, sending only the originating page
 * name, and passes the integer answer to a listener. When the answer is 0, it first shows an alert
 * on the fragment's activity saying today's free uses are used up. It then still hands the 0 to
 * the listener, so the caller decides what happens next in both cases.
 */
package com.selvotec.android.a_patient.intention.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.a_patient.intention.entity.IntentionLimitFreeConsultEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

public class IntentionLimitFreeConsultApi extends AbsAPIRequestNew<Fragment, IntentionLimitFreeConsultEntity> {

    private OnCanFreeCommitListener mOnCanFreeCommitListener;

    public interface OnCanFreeCommitListener {
        void nextPagerForCommit(int canFreeCommit);

        void onCheckLimitError(int errorNo,String errorMsg);
    }

    public IntentionLimitFreeConsultApi(Fragment reference, OnCanFreeCommitListener onCanFreeCommitListener, String fromPage) {
        super(reference);
        putParams("fromPage", fromPage);
        mOnCanFreeCommitListener = onCanFreeCommitListener;
    }

    @Override
    public Class getClazz() {
        return IntentionLimitFreeConsultEntity.class;
    }

    @Override
    public String getApi() {
        return "intention_isCanFreeCommit";
    }

    @Override
    public void onSuccess(Fragment reference, IntentionLimitFreeConsultEntity intentionLimitFreeConsultEntity) {
        // A null entity or null content ends here, with no listener callback and no alert.
        if (intentionLimitFreeConsultEntity != null && intentionLimitFreeConsultEntity.content != null) {
            int isCanFreeCommit = intentionLimitFreeConsultEntity.content.isCanFreeCommit;
            // Only 0 triggers the alert; any other value, such as 1, goes straight to the
            // listener.
            if (isCanFreeCommit==0) {
                CustomToast.getDialog(reference.getActivity()).showAlertMessage("您今天的免费服务次数已用完");
            }
            // Reached for zero and non-zero values alike, after the alert when one was shown.
            mOnCanFreeCommitListener.nextPagerForCommit(isCanFreeCommit);
        }
    }

    @Override
    public void onError(Fragment reference, int errorNo, String errorMsg) {
        mOnCanFreeCommitListener.onCheckLimitError(errorNo,errorMsg);
    }
}
