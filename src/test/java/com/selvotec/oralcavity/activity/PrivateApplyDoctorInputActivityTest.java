package com.selvotec.oralcavity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** A saved dental application's doctor, opened from the application form, loses only the hospital whose 删除 is touched. */
public class PrivateApplyDoctorInputActivityTest extends AppTest {

    @Test
    public void deletingAHospitalOfTheEditedDoctorRemovesThatHospitalOnly() throws Exception {
        answer("oral_getInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"applicationInfo\":{\"hospitalName\":\"Smile Dental\","
                + "\"phone\":\"13800000000\"},\"doctorList\":[{\"doctorName\":\"Dr Qian\",\"phone\":\"13900000000\",\"hasPubHospitalExp\":\"1\","
                + "\"pubHospitalInfo\":[{\"hospitalName\":\"City Hospital\",\"hospitalFacultyName\":\"Stomatology\"},"
                + "{\"hospitalName\":\"Union Hospital\",\"hospitalFacultyName\":\"Orthodontics\"}]}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivateApplyFormActivity.startActivityForResult(host, "A-7", true, 1);
        PrivateApplyFormActivity form = open(PrivateApplyFormActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        touch(((LinearLayout) form.findViewById(R.id.layoutDoctorList)).getChildAt(0));
        PrivateApplyDoctorInputActivity doctor = open(PrivateApplyDoctorInputActivity.class, shadowOf(form).getNextStartedActivity());
        settle();

        LinearLayout hospitals = (LinearLayout) doctor.findViewById(R.id.layoutGovHospitalList);
        touch(hospitals.getChildAt(0).findViewById(R.id.btnDelete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        touch(ask.findViewById(R.id.btn_right));
        assertEquals(1, hospitals.getChildCount());
        assertTrue(shows(hospitals, "Union Hospital"));
        assertFalse(doctor.isFinishing());
    }
}
