package com.selvotec.prehospital.senddoctormission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.selvotec.ptt.scale.ScaleWebActivity;

import launcher.AppTest;

/** The doctor's follow-up tasks still to do, each opening its task, which is done on its submit page. */
public class DoctorTasksListActivityTest extends AppTest {

    @Test
    public void openTasksListAndOpenTheirDetail() throws Exception {
        answer("xfollowup_getFollowupListByUserId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"followuptasklist\":["
                + "{\"taskId\":\"t31\",\"type\":1,\"title\":\"2026-12-20\",\"content\":\"空腹抽血\",\"doctorName\":\"王医生\"},"
                + "{\"taskId\":\"t32\",\"type\":0,\"title\":\"2026-12-21\",\"content\":\"Sleep questionnaire\",\"linkUrl\":\"https://m.example/scale?id=9\"}]}}");
        signIn();
        DoctorTasksListActivity tasks = open(DoctorTasksListActivity.class, null);
        settle();
        DoctorTasksListFragment undone = (DoctorTasksListFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        ListView list = undone.getListView();
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t31", detail.getStringExtra(TaskDetailActivity.TASK_ID));
        assertEquals(1, detail.getIntExtra(TaskDetailActivity.TASK_TYPE, -1));

        // A done questionnaire of the other page opens the questionnaire's web page.
        DoctorTasksListFragment done = (DoctorTasksListFragment) tasks.getSupportFragmentManager().getFragments().get(1);
        done.getListView().performItemClick(null, 1, 0);
        Intent scale = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ScaleWebActivity.class.getName(), scale.getComponent().getClassName());
        assertEquals("https://m.example/scale?id=9&v=6.6.2&os=android", scale.getStringExtra("webViewUrl"));
    }

    /** A check task is done by sending the doctor's advice from the task's submit page. */
    @Test
    public void aTaskIsSubmittedWithTheAdvice() throws Exception {
        signIn();
        answer("xfollowup_getFollowUpTaskDetailById", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"info\":{\"type\":1,"
                + "\"status\":1,\"taskId\":\"t31\",\"patientId\":\"p5\",\"doctorName\":\"Dr Bellamy\",\"doctorRemark\":\"<p>Fasting blood test</p>\"}}}");
        answer("xfollowup_getAttachmentListByTaskId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"treatInfo\":{}}}");
        answer("xfollowup_uploadAttachments", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra(TaskDetailActivity.TASK_ID, "t31").putExtra(TaskDetailActivity.TASK_TYPE, 1);
        TaskDetailActivity detail = open(TaskDetailActivity.class, intent);
        settle();
        tap(detail.findViewById(R.id.btn_task_detail_action));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitTaskActivity.class.getName(), next.getComponent().getClassName());

        SubmitTaskActivity submit = open(SubmitTaskActivity.class, next);
        settle();
        assertEquals("t31", lastCall("xfollowup_getAttachmentListByTaskId").params.get("taskId"));
        ((EditText) submit.findViewById(R.id.yizhu_edt)).setText("Fasting glucose 5.6");
        tap(submit.getTitleView().findViewById(R.id.pre_title_right_text));
        settle();
        assertEquals("t31", lastCall("xfollowup_uploadAttachments").params.get("taskId"));
        assertEquals("Fasting glucose 5.6", lastCall("xfollowup_uploadAttachments").params.get("treatDesc"));
    }

    /** A task that the doctor left no remark on still shows. */
    @Test
    public void aTaskWithoutTheDoctorsRemarkShows() throws Exception {
        signIn();
        answer("xfollowup_getFollowUpTaskDetailById", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"info\":{\"type\":1,"
                + "\"status\":1,\"taskId\":\"t31\",\"patientId\":\"p5\",\"doctorName\":\"Dr Bellamy\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra(TaskDetailActivity.TASK_ID, "t31").putExtra(TaskDetailActivity.TASK_TYPE, 1);
        TaskDetailActivity detail = open(TaskDetailActivity.class, intent);
        settle();
        assertEquals("t31", lastCall("xfollowup_getFollowUpTaskDetailById").params.get("taskId"));
        assertTrue(shows(detail, "Dr Bellamy"));
    }
}
