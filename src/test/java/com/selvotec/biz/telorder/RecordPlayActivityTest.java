package com.selvotec.biz.telorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** The route "oneCase/recordPlay" opens the recordings of a phone consultation. */
public class RecordPlayActivityTest extends AppTest {

    private RecordPlayActivity openRecordings() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://oneCase/recordPlay?sourceId=31&sourceType=tel&bizType=2", -1);
        RecordPlayActivity screen = open(RecordPlayActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return screen;
    }

    @Test
    public void theRouteLoadsTheOrdersRecordingsAndShowsTheDoctor() throws Exception {
        answer("consultcommoninfo_getUserRecordsByOrder", "{errorCode:0,msg:'',content:{recordListenNotice:'private',"
                + "doctorInfo:{name:'Wang',grade:'Chief',hospital:'City',hospitalFacultyName:'ENT'},"
                + "recordsInfo:[{id:'1',url:'http://127.0.0.1:1/r.mp3',date:'2026-12-01',duration:'65',isCanPlay:'1'}]}}");

        RecordPlayActivity screen = openRecordings();

        assertEquals("31", lastCall("consultcommoninfo_getUserRecordsByOrder").params.get("sourceId"));
        assertEquals("tel", lastCall("consultcommoninfo_getUserRecordsByOrder").params.get("sourceType"));
        assertEquals("2", lastCall("consultcommoninfo_getUserRecordsByOrder").params.get("bizType"));
        assertEquals("Wang  Chief", ((TextView) screen.findViewById(R.id.tv_doctor_info)).getText().toString());
        assertEquals("City  ENT", ((TextView) screen.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lv_record).getVisibility());
    }

    @Test
    public void anOrderWithoutRecordingsHidesTheList() throws Exception {
        answer("consultcommoninfo_getUserRecordsByOrder", "{errorCode:0,msg:'',content:{recordsInfo:[]}}");

        assertEquals(View.GONE, openRecordings().findViewById(R.id.lv_record).getVisibility());
    }

    @Test
    public void error50003ClosesTheScreenWithResultOk() throws Exception {
        answer("consultcommoninfo_getUserRecordsByOrder", "{errorCode:50003,msg:'removed',content:{}}");

        RecordPlayActivity screen = openRecordings();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
