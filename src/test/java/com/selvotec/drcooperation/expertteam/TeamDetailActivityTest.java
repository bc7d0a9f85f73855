package com.selvotec.drcooperation.expertteam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import static org.junit.Assert.assertTrue;

import com.selvotec.android.R;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.teamnetcase.TeamConsultSupplyActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

import launcher.AppTest;

/** Job 37: the expert team's page loads the team by its id; data is added to a team consultation. */
public class TeamDetailActivityTest extends AppTest {

    @Test
    public void theTeamPageLoadsTheTeamAndItsConsultButtonOpensTheTeamForm() throws Exception {
        signIn();
        answer("docTeam_getDoctorTeamInfo", "{errorCode:0,msg:'',content:{doctorTeamHotId:'H-37',teamName:'Spine team',helpCount:'812',"
                + "leaderInfo:{doctorId:'501',doctorName:'Dr Ren'},memberList:[{doctorId:'502',doctorName:'Dr Lu'},{doctorId:'503',doctorName:'Dr Fan'}],"
                + "teamIntro:[{title:'Who we are',content:'Six spine surgeons'},{title:'How we work',content:'One plan from the whole team'}],"
                + "serviceBuyInfo:{showBuyBtn:'1',price:'99',compactId:'CP-9',basicProductId:'BP-37'}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamDetailActivity.startTeamDetailActivity(host, "44");
        Activity team = open(TeamDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("44", lastCall("docTeam_getDoctorTeamInfo").params.get("teamId"));
        assertTrue(shows(team, "Six spine surgeons"));
        assertTrue(shows(team, "One plan from the whole team"));
        team.findViewById(R.id.tv_team_consult_btn).performClick();
        Intent form = shadowOf(team).getNextStartedActivity();
        assertEquals(NewNetConsultSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("TEAMCASE", form.getStringExtra("type"));
    }

    @Test
    public void theDoctorsTeamListAsksForTheDoctorsTeams() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorHomeTeamListActivity.startTeamListActivity(host, "Dr Ren", "", "", "s37", "", "", "", "1");
        Activity page = open(DoctorHomeTeamListActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        assertEquals("s37", lastCall("docteam_getDoctorTeamList").params.get("spaceId"));
        assertTrue(shows(page, "Dr Ren\u533b\u751f\u7684\u4e13\u5bb6\u56e2\u961f"));
    }

    /** A team consultation's push opens its order, whose "add data" step sends the typed case with the chosen photos. */
    @Test
    public void dataAddedToATeamConsultationGoesWithTheChosenPhotos() throws Exception {
        signIn();
        answer("teamreception_getNewTeamCaseOrderDetail", "{errorCode:0,msg:'',content:{orderDetail:{teamCaseOrderId:'TC-37',"
                + "orderType:'TeamCaseOrder'},orderStatus:{orderDetail:[{step:'2',completeTitle:'Paid'},{step:'1',title:'Waiting for the team',"
                + "tipBtnInfo:{btnType:'replenish',btnTitle:'补充资料'}}]}}}");
        answer("teamreception_replenishTeamReception", "{errorCode:0,msg:'',content:{}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "teamcase_todetail").putExtra("orderId", "TC-37");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TuwenOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity order = open(TuwenOrderDetailActivity.class, next);
        settle();
        // The order's steps: "Paid", then the step in progress with its "add data" tip.
        ViewGroup steps = (ViewGroup) order.findViewById(R.id.ll_order_progress_info);
        steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.ll_new_message).performClick();
        Intent supply = shadowOf(order).getNextStartedActivity();
        assertEquals(TeamConsultSupplyActivity.class.getName(), supply.getComponent().getClassName());

        Activity form = open(TeamConsultSupplyActivity.class, supply);
        ((EditText) form.findViewById(R.id.edtSupplyContent)).setText("MRI of the lower back attached");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        answerThePhotoWall(form, "A37", "A38");
        tapText(form.getWindow().getDecorView(), "完成");
        settle();
        assertEquals("TC-37", lastCall("teamreception_replenishTeamReception").params.get("orderId"));
        assertEquals("MRI of the lower back attached", lastCall("teamreception_replenishTeamReception").params.get("diseaseDesc"));
        assertEquals("A37,A38", lastCall("teamreception_replenishTeamReception").params.get("attachmentIds"));
    }
}
