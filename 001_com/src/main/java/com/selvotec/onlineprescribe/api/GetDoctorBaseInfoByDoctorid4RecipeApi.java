/*
 * Fetches a doctor's base information for a patient from the
 * "doctor_getDoctorBaseAndServiceListAndHistoryInfoByDoctorId4Recipe" endpoint on behalf of a
 * DiagnoseNewFragment. The constructor fixes all three parameters, including the current user id.
 * The base class then delivers the parsed DoctorBaseInfoEntity or an error back to the fragment.
 * On success the fragment receives the content and then a success status; on error it gets an
 * error status and then its default error handling.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.activity.DiagnoseNewFragment;
import com.selvotec.onlineprescribe.entity.DoctorBaseInfoEntity;

/**
 * 获取医生基本信息
 */
public class GetDoctorBaseInfoByDoctorid4RecipeApi extends AbsAPIRequestNew<DiagnoseNewFragment, DoctorBaseInfoEntity> {

    public GetDoctorBaseInfoByDoctorid4RecipeApi(DiagnoseNewFragment reference, String doctorId, String patientId) {
        super(reference);
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        putParams("doctorId", doctorId);
        putParams("patientId", patientId);
    }

    @Override
    public Class<DoctorBaseInfoEntity> getClazz() {
        return DoctorBaseInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getDoctorBaseAndServiceListAndHistoryInfoByDoctorId4Recipe";
    }

    /**
     * A null entity or null content counts as a data error and sets the same FRAGMENT_STATUS_ERROR status as a
     * network error, so the fragment shows its failure state either way.
     */
    @Override
    public void onSuccess(DiagnoseNewFragment fragment, DoctorBaseInfoEntity entity) {
        if (entity == null || entity.content == null) {
            //数据错误
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            return;
        }
        DoctorBaseInfoEntity.ContentEntity contentEntity = entity.content;
        // initInfo runs before the status becomes success, so the fragment's content is already
        // filled when its success state is set.
        fragment.initInfo(contentEntity);
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(DiagnoseNewFragment fragment, int errorCode, String msg) {
        // The error status is set before defaultErrorHandle, so the fragment is already in its
        // failure state when the code and message are handled.
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        fragment.defaultErrorHandle(errorCode, msg);
    }
}
