/*
 * Sends a surgery appointment request and routes the result back to the fragment given to the
 * constructor. A caller fills the parameters through the put methods and isConsultBefore, each
 * passing one key-value pair to putParams. The base class then calls onSuccess or onError with
 * that fragment. Both callbacks dismiss the fragment's progress dialog first. On success the code
 * opens the home activity and then a success page built from the response and the hosting
 * activity's intent extras.
 */
package com.selvotec.internethospital.surgery.appointment.api;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.internethospital.surgery.appointment.AppointSurgerySuccessAcitivty;
import com.selvotec.internethospital.surgery.appointment.SurgeryAppointmentFragment;

public class ReserveOperationTaskSubmitApi extends AbsAPIRequestNew<SurgeryAppointmentFragment,ReserveOperationTaskSubmitEntity> {
    public ReserveOperationTaskSubmitApi(SurgeryAppointmentFragment reference) {
        super(reference);
    }

    public void putPatientId(String patientId) {
        putParams("patientId",patientId);
    }

    public void putSpaceId(String spaceId) {
        putParams("spaceId",spaceId);
    }

    public void putDiseaseName(String diseaseName) {
        putParams("diseaseName",diseaseName);
    }

    public void putDescription(String description) {
        putParams("description",description);
    }

    public void putAttachmentIds(String attachmentIds) {
        putParams("attachmentIds",attachmentIds);
    }

    /**
     * Encodes the flag as a string: true sends "1" and false sends "0".
     */
    public void isConsultBefore(boolean isConsultBefore) {
        putParams("isConsultBefore",isConsultBefore?"1":"0");
    }

    /**
     * Generic types are erased at runtime, so this Class object is how the response type reaches
     * the base class.
     */
    @Override
    public Class<ReserveOperationTaskSubmitEntity> getClazz() {
        return ReserveOperationTaskSubmitEntity.class;
    }
    @Override
    public String getApi() {
        return "patientoperation_Reserveoperationtasksubmit";
    }
    @Override
    public void onSuccess(SurgeryAppointmentFragment reference, ReserveOperationTaskSubmitEntity obj) {
        reference.dismissProgressDialog();
        // getActivity() is null once the fragment is detached, so a late response only dismisses
        // the dialog and starts nothing.
        if(reference.getActivity()!=null){
            Activity activity=reference.getActivity();
            Intent intentHome=new Intent(activity,HomeActivity.class);
            intentHome.putExtra("target_activity",65538);
            activity.startActivity(intentHome);

            // doctorId and doctorName come from the hosting activity's launch intent, not from the
            // response; if those extras are absent, null is passed on.
            AppointSurgerySuccessAcitivty.startActivity(activity,obj.getContent().getFlowId(),obj.getContent().getPhoneNum(),activity.getIntent().getStringExtra("doctorId"),activity.getIntent().getStringExtra("doctorName"));
        }


    }

    @Override
    public void onError(SurgeryAppointmentFragment reference, int errorCode, String msg) {
        reference.dismissProgressDialog();
        ToastUtil.longShow(msg);
    }
}
