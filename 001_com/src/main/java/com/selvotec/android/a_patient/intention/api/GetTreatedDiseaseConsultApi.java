/*
 * Requests the treated-disease-and-goal data for one patient and one doctor and reports the parsed
 * PlusPurposeEntity or the server error to a listener. The patient and doctor ids come from the
 * intent that launched the host activity, and the current user's id is added to them. All
 * parameters are set in the constructors, so nothing can change them after the object is built.
 */
package com.selvotec.android.a_patient.intention.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusPurposeEntity;

public class GetTreatedDiseaseConsultApi extends AbsAPIRequestNew<Fragment, PlusPurposeEntity> {

    /**
     * Set once by either constructor; both callbacks call it directly.
     */
    private OnTreatedDiseaseListener mOnTreatedDiseaseListener;

    public interface OnTreatedDiseaseListener {
        void nextPagerForCommit(PlusPurposeEntity plusPurposeEntity);

        void onCheckLimitError(int errorNo, String errorMsg);
    }

    /**
     * This variant sends isQueue "0" with the caller's schedule. The fragment must already be
     * attached, because its activity's intent supplies patientId and doctorId.
     */
    public GetTreatedDiseaseConsultApi(Fragment reference, OnTreatedDiseaseListener onTreatedDiseaseListener, String fromPage, String schedule) {
        super(reference);
        putParams("patientId", reference.getActivity().getIntent().getStringExtra("patientId"));
        putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("isQueue", "0");
        putParams("schedule", schedule);
        mOnTreatedDiseaseListener = onTreatedDiseaseListener;
    }

    /**
     * This variant sends isQueue "1" and an empty schedule; its other parameters match the other
     * constructor.
     */
    public GetTreatedDiseaseConsultApi(Fragment reference, OnTreatedDiseaseListener onTreatedDiseaseListener) {
        super(reference);
        putParams("patientId", reference.getActivity().getIntent().getStringExtra("patientId"));
        putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("isQueue", "1");
        putParams("schedule", "");
        mOnTreatedDiseaseListener = onTreatedDiseaseListener;

    }

    @Override
    public Class getClazz() {
        return PlusPurposeEntity.class;
    }

    @Override
    public String getApi() {
        return "booking_getTreatedDiseaseAndGoal";
    }

    @Override
    public void onSuccess(Fragment reference, PlusPurposeEntity plusPurposeEntity) {
        // When the entity or its content is null, neither listener method is called, so the caller
        // gets no callback for that response.
        if (plusPurposeEntity != null && plusPurposeEntity.getContent() != null) {
            mOnTreatedDiseaseListener.nextPagerForCommit(plusPurposeEntity);
        }
    }

    @Override
    public void onError(Fragment reference, int errorNo, String errorMsg) {
        // Errors reach the listener unchanged.
        mOnTreatedDiseaseListener.onCheckLimitError(errorNo, errorMsg);
    }

}
