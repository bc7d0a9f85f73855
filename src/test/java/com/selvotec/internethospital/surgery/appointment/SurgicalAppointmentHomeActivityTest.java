package com.selvotec.internethospital.surgery.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.prehospital.booking.entity.PatientEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import launcher.AppTest;

/** The surgery-appointment doctor list, filtered by a faculty picked from its faculty menu; a doctor is asked for a local surgery. */
public class SurgicalAppointmentHomeActivityTest extends AppTest {

    private static final String DOCTORS = "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfoList\":["
            + "{\"doctorId\":\"1\",\"doctorName\":\"Dr Zhao\",\"doctorHospital\":\"First Hospital\",\"spaceId\":\"s1\"},"
            + "{\"doctorId\":\"2\",\"doctorName\":\"Dr Qian\",\"doctorHospital\":\"Second Hospital\",\"spaceId\":\"s2\"}],"
            + "\"specialDisease\":[\"Cataract\"]}}";

    @Test
    public void pickingAFacultyReloadsTheDoctorList() throws Exception {
        answer("patientoperation_getdoctorinfolist", DOCTORS);
        answer("registration_getDiseaseFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"facultyId\":\"10\",\"facultyName\":\"Surgery\",\"secondLevelFacultyList\":["
                + "{\"facultyId\":\"11\",\"facultyName\":\"Orthopedics\"},{\"facultyId\":\"12\",\"facultyName\":\"Urology\"}]},"
                + "{\"facultyId\":\"20\",\"facultyName\":\"Eyes\",\"secondLevelFacultyList\":[]}]}");

        SurgicalAppointmentHomeActivity home = open(SurgicalAppointmentHomeActivity.class, null);
        settle();
        assertTrue(shows(home, "Dr Zhao"));
        assertTrue(shows(home, "Dr Qian"));

        // The menu in the list's header: its pinned copy shows only once the list has scrolled past it.
        tap(home.findViewById(R.id.ll_header_select_faculty_bind_top));
        settle();
        ListView values = (ListView) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_menu_faculty_department).getView().findViewById(R.id.ptt_maplistview_rght);
        values.performItemClick(null, 1, 1);
        settle();

        assertEquals("12", lastCall("patientoperation_getdoctorinfolist").params.get("secondFacultyId"));
        assertEquals("10", lastCall("patientoperation_getdoctorinfolist").params.get("firstFacultyId"));
    }

    /** 地区 ▸ 北京 ▸ 全部 narrows the doctors to Beijing; 重点地区 ▸ 全国 then asks for the whole country again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured by their font, as on a device
    public void nationwideTakesTheAreaAwayAgain() throws Exception {
        answer("patientoperation_getdoctorinfolist", DOCTORS);
        SurgicalAppointmentHomeActivity home = open(SurgicalAppointmentHomeActivity.class, null);
        settle();
        String nationwide = lastCall("patientoperation_getdoctorinfolist").params.get("area");

        touch(home.findViewById(R.id.ll_header_select_area_bind_top));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_left), "\u5317\u4eac"));
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_rght), "\u5168\u90e8"));
        settle();
        assertEquals("\u5317\u4eac,", lastCall("patientoperation_getdoctorinfolist").params.get("area"));
        ((ListView) home.findViewById(R.id.lv_doctor)).setSelection(0); // the user scrolls back up to the menu
        shadowOf(Looper.getMainLooper()).idle();
        touch(home.findViewById(R.id.ll_header_select_area_bind_top));
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_left), "\u91cd\u70b9\u5730\u533a"));
        touch(laidOutRowShowing((ListView) menu.findViewById(R.id.ptt_maplistview_rght), "\u5168\u56fd"));
        settle();
        assertEquals(nationwide, lastCall("patientoperation_getdoctorinfolist").params.get("area"));
    }

    /** A doctor's "book surgery" opens the request form, which sends the patient, the disease and the chosen photos. */
    @Test
    public void aSurgeryRequestGoesWithThePatientAndTheChosenPhotos() throws Exception {
        signIn();
        answer("patientoperation_getdoctorinfolist", DOCTORS);
        answer("patientoperation_Reserveoperationtasksubmit", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        SurgicalAppointmentHomeActivity home = open(SurgicalAppointmentHomeActivity.class, null);
        settle();
        ListView doctors = (ListView) home.findViewById(R.id.lv_doctor);
        doctors.getAdapter().getView(doctors.getHeaderViewsCount() + 1, null, doctors).findViewById(R.id.ll_appointment).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SurgeryAppointmentActivity.class.getName(), next.getComponent().getClassName());

        SurgeryAppointmentActivity form = open(SurgeryAppointmentActivity.class, next);
        tap(form.findViewById(R.id.btn_surgery_submit));
        assertNull(lastCall("patientoperation_Reserveoperationtasksubmit"));
        tap(form.findViewById(R.id.tv_surgery_patient));
        PatientEntity.PatientList patient = new PatientEntity.PatientList();
        patient.id = "3302";
        patient.name = "Wu Lan";
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("patient", patient));
        ((EditText) form.findViewById(R.id.et_surgery_disease)).setText("Lumbar disc herniation");
        tapThePhotoPlus(form.getWindow().getDecorView());
        answerThePhotoWall(form, "A27", "A28");
        tap(form.findViewById(R.id.btn_surgery_submit));
        settle();
        assertEquals("s2", lastCall("patientoperation_Reserveoperationtasksubmit").params.get("spaceId"));
        assertEquals("3302", lastCall("patientoperation_Reserveoperationtasksubmit").params.get("patientId"));
        assertEquals("Lumbar disc herniation", lastCall("patientoperation_Reserveoperationtasksubmit").params.get("diseaseName"));
        assertEquals("A27,A28", lastCall("patientoperation_Reserveoperationtasksubmit").params.get("attachmentIds"));
    }
}
