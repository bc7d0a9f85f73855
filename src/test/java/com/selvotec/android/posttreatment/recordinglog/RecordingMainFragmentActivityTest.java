package com.selvotec.android.posttreatment.recordinglog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.posttreatment.uploadmedicine.UploadManuallyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Legacy diary: a picked patient's day opens with that day's journal. */
public class RecordingMainFragmentActivityTest extends AppTest {

    @Test
    public void aDayWithNoMedicinesAndNoTagsStillShowsItsRecord() throws Exception {
        Activity day = openDay("{patientId:'21',medicineJournalId:'7',"
                + "isCanModify:'1',isAbnormal:'YES',otherAbnormal:'鼻子痒',conditionChange:'BETTER'}");

        assertEquals("21", lastCall("medicinediary_getMedicineJournalDetail").params.get("patientId"));
        assertEquals("鼻子痒", ((EditText) day.findViewById(R.id.edit_other_case)).getText().toString());
    }

    @Test
    public void aMedicineStoppedForLackOfItIsSentWithThatReason() throws Exception {
        Activity day = openDay("{patientId:'21',medicineJournalId:'7',isCanModify:'1',"
                + "medicinediary:[{recordId:'5',patientMedicineId:'31',patientMedicineName:'阿司匹林',patientMedicineType:'FORMAL',result:'NORMAL'}]}");

        tap(day.findViewById(R.id.item_txt_4)); // the list lies below the first screen: a finger scrolls to it first
        settle();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_stop_reason_6));
        touch(day.findViewById(R.id.btn_title_right));
        settle();
        String sent = lastCall("medicinediary_addMedicineDiary").params.get("medicineDiary");
        assertTrue(sent, sent.contains("\"reason\":\"NOMEDICINE\""));
    }

    @Test
    public void aDosePastedAboveTheMaximumIsRefusedAndTheFormStaysOpen() throws Exception {
        Activity day = openDay("{patientId:'21',medicineJournalId:'7',isCanModify:'1'}");

        tap(day.findViewById(R.id.ly_add_medicine));
        settle();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_hand));
        Intent hand = shadowOf(day).getNextStartedActivity();
        assertEquals(UploadManuallyActivity.class.getName(), hand.getComponent().getClassName());
        Activity form = open(UploadManuallyActivity.class, hand);
        settle();
        EditText dose = (EditText) form.findViewById(R.id.et_medical_value);
        dose.setText("12345"); // pasted into the empty field
        assertEquals("", dose.getText().toString());
        dose.setText("250");
        assertEquals("250", dose.getText().toString());
    }

    /** Signs in and opens the day of patient 21 as its callers do, with the journal given. */
    private Activity openDay(String journal) throws Exception {
        signIn();
        answer("medicinediary_getMedicineJournalDetail", "{errorCode:0,msg:'',content:" + journal + "}");
        Application app = RuntimeEnvironment.getApplication();
        RecordingMainFragmentActivity.startActivity(app, "Wang Fang", "21", "1428056123");
        Activity day = open(RecordingMainFragmentActivity.class, shadowOf(app).getNextStartedActivity());
        settle();
        return day;
    }
}
