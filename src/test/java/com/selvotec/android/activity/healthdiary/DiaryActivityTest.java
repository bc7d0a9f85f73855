package com.selvotec.android.activity.healthdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** Job 51: Me ▸ disease diary opens the health diary of the patient saved for it. */
public class DiaryActivityTest extends AppTest {

    @Test
    public void meToolOpensTheSavedPatientsDiary() throws Exception {
        signIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("curUser_cfg", 0).edit()
                .putString("defPatientId", "88").commit();
        answer("user_getToolsAndServices", "{errorCode:0,msg:'',content:{toolsAndServices:"
                + "[{pointName:'Disease diary',pointTag:'diseaseDiary'}]}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        home.findViewById(R.id.home_button_5).performClick();
        settle();
        shadowOf(home).clearNextStartedActivities();

        RecyclerView tools = (RecyclerView) home.findViewById(R.id.rv_tool_service);
        RecyclerView.ViewHolder tool = tools.getAdapter().createViewHolder(tools, tools.getAdapter().getItemViewType(0));
        tools.getAdapter().bindViewHolder(tool, 0);
        tool.itemView.performClick();
        Intent diary = shadowOf(home).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), diary.getComponent().getClassName());

        DiaryActivity diaryPage = open(DiaryActivity.class, diary);
        settle();
        assertEquals("88", diaryPage.getPatientId());
    }
}
