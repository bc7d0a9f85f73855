package com.selvotec.android.posttreatment.recordinglog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 48, legacy diary: a picked patient's day opens with that day's journal. */
public class RecordingMainFragmentActivityTest extends AppTest {

    @Test
    public void aDayWithNoMedicinesAndNoTagsStillShowsItsRecord() throws Exception {
        signIn();
        answer("medicinediary_getMedicineJournalDetail", "{errorCode:0,msg:'',content:{patientId:'21',medicineJournalId:'7',"
                + "isCanModify:'1',isAbnormal:'YES',otherAbnormal:'鼻子痒',conditionChange:'BETTER'}}");
        Application app = RuntimeEnvironment.getApplication();
        RecordingMainFragmentActivity.startActivity(app, "Wang Fang", "21", "1428056123");
        Activity day = open(RecordingMainFragmentActivity.class, shadowOf(app).getNextStartedActivity());
        settle();

        assertEquals("21", lastCall("medicinediary_getMedicineJournalDetail").params.get("patientId"));
        assertEquals("鼻子痒", ((EditText) day.findViewById(R.id.edit_other_case)).getText().toString());
    }
}
