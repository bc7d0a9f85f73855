package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.TelOrderBookFragment;
import com.selvotec.prehospital.drinformation.DoctorAttentionEntity;

/**
 * Follows the given doctor for the current user from the phone booking page.
 */
public class TelOrderAttentionDoctorAPI extends AbsAPIRequestNew<TelOrderBookFragment, DoctorAttentionEntity> {

    public TelOrderAttentionDoctorAPI(TelOrderBookFragment fragment, String doctorId) {
        super(fragment);
        putParams("doctorId", doctorId);
        putParams("userId", "" + User.newInstance().getUserId());
    }

    @Override
    public Class<DoctorAttentionEntity> getClazz() {
        return DoctorAttentionEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_attentDoctor";
    }

    @Override
    public void onSuccess(TelOrderBookFragment fragment, DoctorAttentionEntity entity) {
        fragment.dealGetDoctorAttentionSuccess();
    }

    @Override
    public void onError(TelOrderBookFragment fragment, int errorCode, String errorMessage) {
        fragment.dealGetDoctorAttentionError(errorCode, errorMessage);
    }
}
