/*
 * Requests the current user's patient list from the "user_getPatientsByUserId" API and parses the
 * reply as a PatientEntity. The success and error callbacks forward the result, together with the
 * fragment reference the base request passes in, to the listener supplied at construction.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.booking.entity.PatientEntity;

public class DataPatientsRequest extends AbsAPIRequestNew<Fragment, PatientEntity> {
    DataPatientsRequestListener listener;

    public DataPatientsRequest(Fragment reference, DataPatientsRequestListener listener) {
        super(reference);
        // The user id is read once, when the request is built. A later change of user does not
        // affect a request that already exists.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
        this.listener = listener;
    }

    @Override
    public Class<PatientEntity> getClazz() {
        return PatientEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getPatientsByUserId";
    }

    @Override
    public void onSuccess(Fragment patientListFragment, PatientEntity patientEntity) {
        // With a null listener, the response is dropped.
        if (listener != null) {
            listener.requestSucess(patientListFragment, patientEntity);
        }
    }

    @Override
    public void onError(Fragment patientListFragment, int errorCode, String msg) {
        if (listener != null) {
            listener.requestError(patientListFragment, errorCode, msg);
        }
    }

    /**
     * Both methods receive the fragment given to the constructor, so the receiver can check which
     * screen the result belongs to.
     */
    public interface DataPatientsRequestListener {
        void requestSucess(Fragment fragment, PatientEntity patientEntity);

        void requestError(Fragment patientListFragment, int errorCode, String msg);
    }
}
