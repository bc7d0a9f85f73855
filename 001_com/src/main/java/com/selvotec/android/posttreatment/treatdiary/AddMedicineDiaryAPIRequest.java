/*
 * Sends one treatment-diary entry to the server for RecordingMainFragment and passes the reply
 * back to it. The constructor copies the entry's flat fields into request parameters and turns the
 * nested medicineDiary list into a JSON string. getApi names the server operation, and getClazz
 * gives IsSubmitSuccess, the same type onSuccess receives. onSuccess and onError report the
 * outcome through the fragment's commit callbacks.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.util.Log;

import com.google.gson.Gson;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.posttreatment.recordinglog.RecordingMainFragment;

public class AddMedicineDiaryAPIRequest extends AbsAPIRequestNew<RecordingMainFragment, IsSubmitSuccess> {

    public AddMedicineDiaryAPIRequest(RecordingMainFragment myFragment, TreatDiary treatDiaryEntity) {
        super(myFragment);
        putParams("patientId", treatDiaryEntity.patientId);
        putParams("medicineJournalId", treatDiaryEntity.medicineJournalId);
        putParams("isAbnormal", treatDiaryEntity.isAbnormal);
        putParams("description", treatDiaryEntity.description);
        putParams("otherAbnormal", treatDiaryEntity.otherAbnormal);
        putParams("conditionChange", treatDiaryEntity.conditionChange);
        putParams("abnormalMedicineId", treatDiaryEntity.abnormalMedicineId);
        putParams("drugName", treatDiaryEntity.drugName);
        putParams("doTime", treatDiaryEntity.doTime);

        // The medicine records are a list of objects, so Gson writes them out as one JSON string
        // and the whole list travels as a single parameter beside the plain string fields; a null
        // list becomes the text "null".
        Gson g = new Gson();
        String medicineDiary = g.toJson(treatDiaryEntity.medicineDiary);
        putParams("medicineDiary", medicineDiary);
    }

    @Override
    public Class getClazz() {
        return IsSubmitSuccess.class;
    }

    @Override
    public String getApi() {
        return "medicinediary_addMedicineDiary";
    }

    @Override
    public void onSuccess(RecordingMainFragment myFragment, IsSubmitSuccess isSubmitSuccess) {
        // The log line calls toString on the reply, so the reply must be non-null for the fragment
        // to be reached.
        Log.d("treatdiary=======AddMedicineDiaryAPIRequest:", "submit " + isSubmitSuccess.toString());
        myFragment.onCommitDataSuccess(isSubmitSuccess);
    }

    @Override
    public void onError(RecordingMainFragment myFragment, int errorCode, String msg) {
        Log.d("treatdiary=======AddMedicineDiaryAPIRequest:", "errorCode " + errorCode);
        myFragment.onCommitDataError(errorCode,msg);
    }
}
