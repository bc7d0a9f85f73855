/*
 * Requests the share information for one space, sending spaceId as a parameter. It passes the
 * SharedInfoEntity result, or the error, to the calling fragment when that fragment implements
 * IshareQuestCallBackListener.
 */
package com.selvotec.prehospital.booking.components;

import com.selvotec.android.a_patient.intention.entity.SharedInfoEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;

/**
 * 获取填写意向分享信息API
 */
public class SharedInfoAPI extends AbsAPIRequestNew<AbsBaseFragment, SharedInfoEntity> {

    public SharedInfoAPI(AbsBaseFragment reference, String spaceId) {
        super(reference);
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<SharedInfoEntity> getClazz() {
        return SharedInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "intention_getShareInfo";
    }

    @Override
    public void onSuccess(AbsBaseFragment reference, SharedInfoEntity sharedInfoEntity) {
        // Delivers the result only if the fragment is still attached to an activity that is not
        // finishing. Otherwise the entity is dropped without notice.
        if (reference != null && reference.getActivity() != null && !reference.getActivity().isFinishing()
                && reference instanceof IshareQuestCallBackListener)
            ((IshareQuestCallBackListener) reference).shareInfoRequestsuccess(sharedInfoEntity);
    }

    @Override
    public void onError(AbsBaseFragment reference, int errorCode, String msg) {
        // Unlike onSuccess, this makes no attachment check. The error message is shown as a toast
        // whether or not a listener exists.
        if (reference instanceof IshareQuestCallBackListener)
            ((IshareQuestCallBackListener) reference).shareInfoRequestFailure(errorCode, msg);
        ToastUtil.longShow(msg);
    }

    public interface IshareQuestCallBackListener {
        void shareInfoRequestsuccess(SharedInfoEntity sharedInfoEntity);

        void shareInfoRequestFailure(int errorCode, String msg);

    }
}
