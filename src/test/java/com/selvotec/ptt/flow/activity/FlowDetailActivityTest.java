package com.selvotec.ptt.flow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.doctor.AppointDoctorActivity;
import com.selvotec.biz.present.PresentActivity;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** A case's route opens its conversation, which loads the case, shows its posts and sends a reply, a photo or a check sheet's result; its service bench books the doctor's paediatric clinic. */
public class FlowDetailActivityTest extends AppTest {

    private static final String FLOW = "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseId\":\"%s\",\"title\":\"Knee pain after a fall\","
            + "\"hasMore\":\"0\",\"doctorInfo\":{\"doctorName\":\"Dr Whitlow\",\"spaceId\":\"SP-51\"},\"patientInfo\":{\"patientId\":\"P7\",\"patientName\":\"Ann Lee\"},\"recipeInfo\":{\"isOpenRecipe\":\"0\"},\"clinicStatus\":\"0\",\"doctorServices\":{\"presentBtn\":\"1\",\"telBtn\":\"1\",\"reservation\":\"1\"},\"userInfo\":{},\"content\":["
            + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"9\",\"postId\":\"1\",\"contentList\":[{\"content\":\"The knee swelled overnight\"}]},"
            + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"8\",\"postId\":\"2\",\"contentList\":[{\"content\":\"Rest it and send a photo\"}]}]}}";

    private Intent go(String link) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, link, 0);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void flowRouteShowsTheCasesPosts() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", String.format(FLOW, "C-5150").replace("\"hasMore\"", "\"canUserReply\":\"1\",\"hasMore\""));
        Intent flow = go("hdf://flow/FlowVCWithParam?caseID=C-5150");
        assertEquals(FlowDetailActivity.class.getName(), flow.getComponent().getClassName());

        FlowDetailActivity page = open(FlowDetailActivity.class, flow);
        settle();

        assertEquals("C-5150", lastCall("flow_getCaseStatusAndDetail").params.get("caseId"));
        assertTrue(shows(page, "The knee swelled overnight"));
        assertTrue(shows(page, "Rest it and send a photo"));
        assertTrue(shows(page, "送心意"));
        tap(page.findViewById(R.id.fl_send_thanks));
        assertEquals(PresentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        EditText reply = (EditText) page.findViewById(R.id.et_case_reply_content);
        reply.setText("Swelling is down today");
        settle(); // the send button shows once text is typed
        tap(page.findViewById(R.id.ll_reply_send));
        settle();
        assertEquals("C-5150", lastCall("replyCase").params.get("caseId"));
        assertEquals("Swelling is down today", lastCall("replyCase").params.get("content"));
        assertEquals("", reply.getText().toString());

        tap(page.findViewById(R.id.iv_call_service_bench));
        settle();
        tap(page.getWindow().getDecorView().findViewWithTag("儿产预约"));
        Intent appoint = shadowOf(page).getNextStartedActivity();
        assertEquals(AppointDoctorActivity.class.getName(), appoint.getComponent().getClassName());
        assertEquals("SP-51", appoint.getStringExtra("spaceId"));
    }

    @Test
    public void aPickedPhotoIsUploadedAndPostedPlainOrAsACheckSheetsResult() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", String.format(FLOW, "C-5152").replace("\"hasMore\"", "\"canUserReply\":\"1\",\"hasMore\""));
        answer("checkSheet_getFlowCheckSheetList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[]}");
        answer("main_uploadAttachForBingli", "{errorCode:0,msg:'',content:{attachmentId:'F41',url:'https://img.example/F41.jpg'}}");
        FlowDetailActivity page = open(FlowDetailActivity.class, go("hdf://flow/FlowVCWithParam?caseID=C-5152"));
        settle();
        File photo = File.createTempFile("knee", ".jpg");
        Files.write(photo.toPath(), new byte[512]);
        try {
            View picture = page.findViewById(R.id.rl_case_reply_picture);
            assertTrue(picture.isShown() && picture.isClickable() && picture.getWidth() > 0 && picture.getHeight() > 0);
            tap(picture);
            settle();
            answerThePhotoWall(page, photo.getPath());
            settle(); // the send button shows once a photo is picked
            tap(page.findViewById(R.id.ll_reply_send));
            settle();
            assertEquals("F41", lastCall("replyCase").params.get("options[attachmentIds]"));
            // The lock is released: the next text goes out.
            ((EditText) page.findViewById(R.id.et_case_reply_content)).setText("And the bruise is fading");
            settle();
            tap(page.findViewById(R.id.ll_reply_send));
            settle();
            assertEquals("And the bruise is fading", lastCall("replyCase").params.get("content"));

            answer("checkSheet_getFlowCheckSheetList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"checkSheetId\":\"CK-41\",\"checkSheetType\":\"0\",\"oneLevelItem\":\"Knee X-ray\"}]}");
            tap(page.findViewById(R.id.rl_case_reply_picture));
            settle();
            View sheets = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ListView rows = listShowing(sheets, "Knee X-ray");
            rows.performItemClick(null, 1, 1);
            tap(sheets.findViewById(R.id.tv_sure));
            answerThePhotoWall(page, photo.getPath());
            settle(); // the send button shows once a photo is picked
            tap(page.findViewById(R.id.ll_reply_send));
            settle();
            assertEquals("CK-41", lastCall("checkSheet_SubmitCheckData").params.get("checkSheetId"));
            assertEquals("F41", lastCall("checkSheet_SubmitCheckData").params.get("attachmentIds"));
        } finally {
            photo.delete();
        }
    }

    @Test
    public void aCareReminderOffersFeedbackOnceReadOnly() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", String.format(FLOW, "C-5153").replace("\"hasMore\"", "\"isOwner\":\"1\",\"hasMore\"")
                .replace("\"tplType\":\"9\",", "\"tplType\":\"15\",\"isRead\":\"0\",\"isFeedback\":\"0\",\"feedbackType\":\"0\",\"multiTaskId\":\"T-1\",")
                .replace("\"tplType\":\"8\",", "\"tplType\":\"15\",\"isRead\":\"1\",\"isFeedback\":\"0\",\"feedbackType\":\"0\",\"multiTaskId\":\"T-2\","));
        FlowDetailActivity page = open(FlowDetailActivity.class, go("hdf://flow/FlowVCWithParam?caseID=C-5153"));
        settle();
        ListView rows = listShowing(page.getWindow().getDecorView(), "The knee swelled overnight");
        int first = rows.getHeaderViewsCount(); // each row below is a new one, on its first bind
        assertFalse(shows(rows.getAdapter().getView(first, null, rows), "去反馈"));
        View read = rows.getAdapter().getView(first + 1, null, rows);
        assertTrue(shows(read, "去反馈"));
        read.findViewById(R.id.go_feedback).performClick();
        assertEquals("T-2", shadowOf(page).getNextStartedActivity().getStringExtra("taskId"));
    }

    @Test
    public void aSeeDoctorPostWithoutTextAndAHomeDoctorPostWithOneLinkShowInTheCase() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", String.format(FLOW, "C-5154")
                .replace("\"tplType\":\"9\",\"postId\":\"1\",\"contentList\":[{\"content\":\"The knee swelled overnight\"}]",
                        "\"tplType\":\"20\",\"postId\":\"1\",\"title\":\"The visit has ended\",\"contentList\":[]")
                .replace("\"tplType\":\"8\",", "\"tplType\":\"25\",\"linkTo\":[{\"name\":\"Call the doctor now\",\"url\":\"URGENT_CALL\"}],"));
        FlowDetailActivity page = open(FlowDetailActivity.class, go("hdf://flow/FlowVCWithParam?caseID=C-5154"));
        settle();

        assertTrue(shows(page, "The visit has ended"));
        assertTrue(shows(page, "Rest it and send a photo"));
        assertTrue(shows(page, "Call the doctor now"));
    }

    @Test
    public void anotherFlowRouteShowsThatCasesPosts() throws Exception {
        signIn();
        answer("flow_getCaseStatusAndDetail", String.format(FLOW, "C-5151"));
        Intent flow = go("hdf://flow/AnotherFlowVCWithParam?caseID=C-5151");
        assertEquals(OtherFlowDetailActivity.class.getName(), flow.getComponent().getClassName());

        OtherFlowDetailActivity page = open(OtherFlowDetailActivity.class, flow);
        settle();

        assertEquals("C-5151", lastCall("flow_getCaseStatusAndDetail").params.get("caseId"));
        assertTrue(shows(page, "Rest it and send a photo"));
    }
}
