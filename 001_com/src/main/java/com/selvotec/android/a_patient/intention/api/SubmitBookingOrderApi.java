/*
 * Submits a booking order for the patient and doctor taken from the host activity's intent and for
 * the current user. It also sends the caller's type, schedule, evidence id and old-patient flag.
 * The parsed SubmitPlusOrderEntity or the server error goes to the listener stored at
 * construction. A response whose entity or content is null produces no callback at all.
 */
package com.selvotec.android.a_patient.intention.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.SubmitPlusOrderEntity;

public class SubmitBookingOrderApi extends AbsAPIRequestNew<Fragment, SubmitPlusOrderEntity> {

    private OnSubmitBookingOrderListener mOnSubmitBookingOrderListener;

    public interface OnSubmitBookingOrderListener {
        void nextPagerForCommit(SubmitPlusOrderEntity submitPlusOrderEntity);

        void onCheckLimitError(int errorNo, String errorMsg);
    }

    /**
     * The four caller strings are sent as given. The fragment must be attached to an activity,
     * because that activity's intent provides patientId and doctorId.
     */
    public SubmitBookingOrderApi(Fragment reference, OnSubmitBookingOrderListener onSubmitBookingOrderListener, String type, String plusEvidenceId, String schedule, String isOldPatient) {
        super(reference);
        putParams("patientId", reference.getActivity().getIntent().getStringExtra("patientId"));
        putParams("doctorId", reference.getActivity().getIntent().getStringExtra("doctorId"));
        // Concatenating with the empty string turns the user id into its string form.
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("type", type);
        putParams("schedule", schedule);
        putParams("plusEvidenceId", plusEvidenceId);
        putParams("isOldPatient", isOldPatient);
        mOnSubmitBookingOrderListener = onSubmitBookingOrderListener;
    }

    @Override
    public Class getClazz() {
        return SubmitPlusOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "booking_submitBookingOrder4CheckList";
    }

    @Override
    public void onSuccess(Fragment reference, SubmitPlusOrderEntity submitPlusOrderEntity) {
        // Null entity or null content: the listener is not told anything.
        if (submitPlusOrderEntity != null && submitPlusOrderEntity.getContent() != null) {
            mOnSubmitBookingOrderListener.nextPagerForCommit(submitPlusOrderEntity);
        }
    }

    @Override
    public void onError(Fragment reference, int errorNo, String errorMsg) {
        // Errors are forwarded unchanged through the same callback name the other request classes
        // use.
        mOnSubmitBookingOrderListener.onCheckLimitError(errorNo, errorMsg);
    }

}
