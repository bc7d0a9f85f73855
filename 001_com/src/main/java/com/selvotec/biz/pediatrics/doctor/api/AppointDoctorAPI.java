/*
 * Builds a request to the reservation_getDoctorReservIndexInfo endpoint for one space and the
 * current user, and routes its result back to the AppointDoctorFragment that created it. The
 * constructor fills the parameters, getApi and getClazz name the endpoint and the
 * AppointDoctorData type that onSuccess receives, and a successful reply goes straight to the
 * fragment's onRespones.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pediatrics.doctor.AppointDoctorFragment;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;

public class AppointDoctorAPI extends AbsAPIRequestNew<AppointDoctorFragment, AppointDoctorData> {
    /**
     * Only this error code is acted on in onError, and it is compared against the code exactly as
     * received.
     */
    private static final int DOCTOR_DETAIL_CLOSED = 14025;

    public AppointDoctorAPI(AppointDoctorFragment bindingObj, String spaceId) {
        super(bindingObj);
        putParams("spaceId", spaceId);
        // The user id is read from User.newInstance() when the request is built, so it reflects
        // the user current at construction, not at sending.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
    }

    @Override
    public Class<AppointDoctorData> getClazz() {
        return AppointDoctorData.class;
    }

    @Override
    public String getApi() {
        return "reservation_getDoctorReservIndexInfo";
    }

    @Override
    public void onSuccess(AppointDoctorFragment bindingObj, AppointDoctorData data) {
        bindingObj.onRespones(data);
    }

    @Override
    public void onError(AppointDoctorFragment bindingObj, int errorCode, String msg) {
        // Error 14025 switches the fragment to status FRAGMENT_STATUS_EMPTY; any other code leaves
        // the fragment as it was.
        if (DOCTOR_DETAIL_CLOSED == errorCode) {
            bindingObj.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
        }
    }
}
