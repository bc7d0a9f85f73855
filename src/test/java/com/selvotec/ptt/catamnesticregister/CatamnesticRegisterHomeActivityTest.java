package com.selvotec.ptt.catamnesticregister;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selvotec.android.R;

import org.junit.Test;

import launcher.AppTest;

/** Job 47: my reports to doctors as a returning patient, each opening its detail. */
public class CatamnesticRegisterHomeActivityTest extends AppTest {

    @Test
    public void reportsListAndOpenTheirDetail() throws Exception {
        answer("patientsignin_getPatientSigninList", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageId\":\"1\",\"pageCount\":\"1\"},"
                + "\"content\":[{\"id\":\"77\",\"doctorName\":\"王医生\",\"patientName\":\"李四\",\"status\":\"1\","
                + "\"hospital\":\"人民医院\",\"faculty\":\"心内科\",\"ctime\":\"2026-12-01\"}]}");
        CatamnesticRegisterHomeActivity home = open(CatamnesticRegisterHomeActivity.class, null);
        settle();
        assertEquals("1", lastCall("patientsignin_getPatientSigninList").params.get("pageId"));
        ListView list = ((CatamnesticRegisterHomeFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.f_catamnestic_register_home)).getListView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CatamnesticRegisterDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("regsterId"));
    }
}
