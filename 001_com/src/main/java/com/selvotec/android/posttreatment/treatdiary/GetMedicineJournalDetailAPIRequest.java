/*
 * Asks the server for the medicine journal of one patient at a given time and hands the result to
 * RecordingMainFragment. The patient id and time go out as patientId and doTime, and the reply is
 * read as TreatDiaryJournalEntity. On success the fragment first gets the data through onSuccess
 * and is then set to its success status. On failure its onError gets the code and the message.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.posttreatment.recordinglog.RecordingMainFragment;

public class GetMedicineJournalDetailAPIRequest extends AbsAPIRequestNew<RecordingMainFragment, TreatDiaryJournalEntity> {

    public GetMedicineJournalDetailAPIRequest(RecordingMainFragment myFragment, String patientId, String time) {
        super(myFragment);
        putParams("patientId", patientId);
        putParams("doTime", time);
    }

    @Override
    public Class getClazz() {
        return TreatDiaryJournalEntity.class;
    }

    @Override
    public String getApi() {
        return "medicinediary_getMedicineJournalDetail";
    }

    @Override
    public void onSuccess(RecordingMainFragment myFragment, TreatDiaryJournalEntity treatDiaryDetailEntity) {
        Log.d("treatdiary=======GetMedicineJournalDetailAPIRequest:", "findDoctorEntity " + treatDiaryDetailEntity);
        // The data is handed over before the status change, so the fragment already holds it when
        // it switches to success.
        myFragment.onSuccess(treatDiaryDetailEntity);
        myFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(RecordingMainFragment myFragment, int errorCode, String msg) {
        Log.d("treatdiary=======GetMedicineJournalDetailAPIRequest:", "errorCode " + errorCode);
        myFragment.onError(errorCode,msg);
    }
}
