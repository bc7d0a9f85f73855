package com.selvotec.biz.familydoctor.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The family doctor's patient picker: a committed ButterKnife injector binds the row layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatientListAdapterTest {

    private static GetPatientListEntity.PatientEntity patient(String json) {
        return new Gson().fromJson(json, GetPatientListEntity.PatientEntity.class);
    }

    @Test
    public void rowsShowTheShortenedNameAndWhetherThePatientHasADoctor() {
        PatientListAdapter adapter = new PatientListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                patient("{patientName:'ABCDEFGHIJ',patientType:'1',familyDoctorTip:'has a family doctor'}"),
                patient("{patientName:'Li',patientType:'0'}")));

        View signed = adapter.getView(0, null, null);
        assertEquals("ABCDEFGH...", ((TextView) signed.findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals("has a family doctor", ((TextView) signed.findViewById(R.id.tv_patient_has_doctor)).getText().toString());
        assertEquals(View.VISIBLE, signed.findViewById(R.id.tv_patient_goto_flow).getVisibility());
        assertEquals(View.GONE, signed.findViewById(R.id.tv_patient_no_doctor).getVisibility());

        View unsigned = adapter.getView(1, null, null);
        assertEquals("Li", ((TextView) unsigned.findViewById(R.id.tv_patient_name)).getText().toString());
        assertEquals(View.VISIBLE, unsigned.findViewById(R.id.tv_patient_no_doctor).getVisibility());
        assertEquals(View.GONE, unsigned.findViewById(R.id.tv_patient_has_doctor).getVisibility());
    }
}
