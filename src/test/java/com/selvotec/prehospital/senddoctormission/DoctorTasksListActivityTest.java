package com.selvotec.prehospital.senddoctormission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import launcher.AppTest;

/** Job 45: the doctor's follow-up tasks still to do, each opening its task. */
public class DoctorTasksListActivityTest extends AppTest {

    @Test
    public void openTasksListAndOpenTheirDetail() throws Exception {
        answer("xfollowup_getFollowupListByUserId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"followuptasklist\":["
                + "{\"taskId\":\"t31\",\"type\":1,\"title\":\"2026-12-20\",\"content\":\"空腹抽血\",\"doctorName\":\"王医生\"}]}}");
        signIn();
        DoctorTasksListActivity tasks = open(DoctorTasksListActivity.class, null);
        settle();
        DoctorTasksListFragment undone = (DoctorTasksListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        ListView list = undone.getListView();
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t31", detail.getStringExtra(TaskDetailActivity.TASK_ID));
        assertEquals(1, detail.getIntExtra(TaskDetailActivity.TASK_TYPE, -1));
    }
}
