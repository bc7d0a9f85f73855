/*
 * Creates a present order by sending the six fields of an OrderDto to present_createpresentorder
 * and reports the outcome to PresentFragment. On success the fragment is asked to pay the created
 * order and its order-creating flag is cleared. On error the host's progress display is closed and
 * the flag cleared, and the server message is shown either in a limit dialog or as a toast.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.PresentFragment;
import com.selvotec.biz.present.entity.OrderDto;
import com.selvotec.biz.present.entity.PresentOrderCreatedEntity;

public class CreatePresentOrderAPI extends AbsAPIRequestNew<PresentFragment, PresentOrderCreatedEntity> {
    private static final String USER_ID = "userId";
    private static final String SPACE_ID = "spaceId";
    private static final String PATIENT_ID = "patientId";
    private static final String PRESENT_ID = "presentId";
    private static final String SOURCE = "source";
    private static final String SOURCE_ID = "sourceId";

    /**
     * Server error code whose message goes to the fragment's limit dialog instead of a toast.
     */
    private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;

    public CreatePresentOrderAPI(PresentFragment reference, OrderDto orderDto) {
        super(reference);
        putParams(USER_ID, orderDto.userId);
        putParams(SPACE_ID, orderDto.spaceId);
        putParams(PATIENT_ID, orderDto.patientId);
        putParams(PRESENT_ID, orderDto.presentId);
        putParams(SOURCE, orderDto.source);
        putParams(SOURCE_ID, orderDto.sourceId);
    }

    @Override
    public Class<PresentOrderCreatedEntity> getClazz() {
        return PresentOrderCreatedEntity.class;
    }

    @Override
    public String getApi() {
        return "present_createpresentorder";
    }

    @Override
    public void onSuccess(PresentFragment presentFragment, PresentOrderCreatedEntity presentOrderCreatedEntity) {
        presentFragment.payPresentOrder(presentOrderCreatedEntity);
        // payPresentOrder runs while the creating flag is still set; the flag is cleared only
        // after it returns.
        presentFragment.setOrderCreating(false);
    }

    @Override
    public void onError(PresentFragment presentFragment, int errorCode, String msg) {
        // Progress is closed and the flag cleared only while the fragment is still attached; a
        // detached fragment keeps its creating flag. The cast requires the host to be a
        // PresentActivity.
        if (presentFragment.getActivity() != null) {
            ((PresentActivity) presentFragment.getActivity()).closeProgress();
            presentFragment.setOrderCreating(false);
        }
        // For example errorCode 2607 opens the limit dialog with msg, and any other code shows msg
        // as a toast.
        if (errorCode == CODE_SEND_WARM_HEART_LIMIT) {
            presentFragment.showWarmHeartLimitDialog(msg);
        } else {
            ToastUtil.customRectangleShow(msg,1);
        }
    }
}
