package com.selvotec.internethospital.checklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.selvotec.android.R;

import com.selvotec.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A check sheet push opens the user's check sheets; a row opens that sheet, whose results are uploaded as photos. */
public class MyCheckListActivityTest extends AppTest {

    @Test
    public void thePushListsTheSheetsAndARowOpensOne() throws Exception {
        answer("checkSheet_checkDetail", "{errorCode:0,msg:'',content:{checkSheetType:'0',isCancel:'0',primaryItem:'Chest CT',"
                + "createDoctor:'Dr Wang Lei',createDate:'2026-12-01',hospitalLevel:'3',patientName:'Zhang San',attachmentList:[]}}");
        signIn();
        answer("checkSheet_getMyCheckSheetList", "{errorCode:0,msg:'',content:[{checkSheetId:'88',checkSheetType:'0',"
                + "oneLevelItem:'Chest CT',twoLevelItem:'',createTime:'2026-12-01'}]}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "checkSheetList");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCheckListActivity.class.getName(), next.getComponent().getClassName());

        MyCheckListActivity list = open(MyCheckListActivity.class, next);
        settle();
        assertTrue(shows(list, "Chest CT"));

        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        tap(rows.getChildAt(0));
        Intent sheet = shadowOf(list).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), sheet.getComponent().getClassName());
        CheckDetailActivity detail = open(CheckDetailActivity.class, sheet);
        settle();
        assertEquals("88", lastCall("checkSheet_checkDetail").params.get("checkSheetId"));
        assertTrue(shows(detail, "Dr Wang Lei"));

        tap(detail.findViewById(R.id.btn_bottom_right));
        Intent upload = shadowOf(detail).getNextStartedActivity();
        assertEquals(UploadCheckImageActivity.class.getName(), upload.getComponent().getClassName());
        UploadCheckImageActivity page = open(UploadCheckImageActivity.class, upload);
        tap(page.findViewById(R.id.btn_upload_check_submit));
        settle();
        assertNull(lastCall("checkSheet_uploadCheckResult"));

        // The add cell opens the photo wall; the photos it answers with go to the sheet.
        GridView photos = (GridView) page.findViewById(R.id.gridView1);
        photos.performItemClick(null, 0, 0);
        answerThePhotoWall(page, "A71", "A72");
        tap(page.findViewById(R.id.btn_upload_check_submit));
        settle();
        assertEquals("88", lastCall("checkSheet_uploadCheckResult").params.get("checkSheetId"));
        assertEquals("A71,A72", lastCall("checkSheet_uploadCheckResult").params.get("attachmentIds"));
        assertTrue(page.isFinishing());
    }
}
