package com.selvotec.ptt.doctorbrand.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.selvotec.android.R;
import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** The treatment-experience link opens the doctor's reviews, a review's detail and the vote form. */
public class CommentListActivityTest extends AppTest {

    private static CommentListActivity openReviews() throws Exception {
        answer("comment_listDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"commentInfo\":{\"tags\":\"0\","
                + "\"voteCntIn2Years\":\"2\",\"voteCnt2YearsAgo\":\"6\",\"canVote\":\"1\"},"
                + "\"diseaseVoteList\":[{\"id\":\"\",\"name\":\"Eczema\",\"cnt\":\"3\"},{\"id\":\"d2\",\"name\":\"Acne\",\"cnt\":\"1\"}]}}");
        answer("comment_showList", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"9301\",\"name\":\"Patient Gao\",\"content\":\"The itching stopped within a week\"},"
                + "{\"id\":\"9302\",\"name\":\"Patient Tang\",\"content\":\"Clear advice\"}]}");
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://comment/treatmentExperienceVCWithParam?doctorID=42&doctorName=Wang", 257);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("42", next.getStringExtra("doctorId"));
        CommentListActivity reviews = open(CommentListActivity.class, next);
        settle();
        return reviews;
    }

    @Test
    public void reviewLinkShowsTheDoctorsReviewsAndAReviewsDetail() throws Exception {
        CommentListActivity reviews = openReviews();
        assertEquals("42", lastCall("comment_listDetail").params.get("doctorId"));
        assertEquals("42", lastCall("comment_showList").params.get("doctorId"));
        assertTrue(shows(reviews, "Wang医生的患者投票"));
        assertTrue(shows(reviews, "两年前投票 6"));
        assertTrue(shows(reviews, "Patient Tang"));
        // A loaded list offers no reload; the list header's older-votes tab asks for the votes of two years ago.
        assertFalse(shows(reviews, "Refresh"));
        assertTrue(tapText(reviews.getWindow().getDecorView(), "两年前投票 6"));
        settle();
        assertEquals("1", lastCall("comment_showList").params.get("is2YearsAgo"));

        answer("comment_detail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"commentInfo\":{\"name\":\"Patient Tang\","
                + "\"typeDesc\":\"看病经验\",\"content\":\"Clear advice\",\"canVote\":\"1\"},\"postList\":[]},"
                + "\"pageInfo\":{\"pageCount\":\"1\",\"recordCount\":\"0\"}}");
        ListView list = (ListView) reviews.findViewById(R.id.lv_comment);
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(reviews).getNextStartedActivity();
        CommentDetailActivity review = open(CommentDetailActivity.class, detail);
        settle();
        assertEquals("9302", lastCall("comment_detail").params.get("commentId"));
        assertTrue(shows(review, "看病经验：Clear advice"));
    }

    @Test
    public void reviewsShowWhenTheVoteSummaryHasNoRankTag() throws Exception {
        answer("comment_listDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"commentInfo\":{"
                + "\"voteCntIn2Years\":\"2\",\"voteCnt2YearsAgo\":\"6\",\"canVote\":\"1\"},"
                + "\"diseaseVoteList\":[{\"id\":\"\",\"name\":\"Eczema\",\"cnt\":\"3\"},{\"id\":\"d2\",\"name\":\"Acne\",\"cnt\":\"1\"}]}}");
        answer("comment_showList", "{\"errorCode\":0,\"msg\":\"\",\"content\":["
                + "{\"id\":\"9301\",\"name\":\"Patient Gao\",\"content\":\"The itching stopped within a week\"},"
                + "{\"id\":\"9302\",\"name\":\"Patient Tang\",\"content\":\"Clear advice\"}]}");
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://comment/treatmentExperienceVCWithParam?doctorID=42&doctorName=Wang", 257);
        CommentListActivity reviews = open(CommentListActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        assertTrue(shows(reviews, "两年前投票 6"));
        assertTrue(shows(reviews, "Patient Tang"));
    }

    @Test
    public void votingForTheDoctorSendsTheReview() throws Exception {
        signIn();
        CommentListActivity reviews = openReviews();
        answer("comment_getDoctorTrustAndPatientsInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorTrust\":\"98%\","
                + "\"patientsInfo\":[{\"patientId\":\"301\",\"patientName\":\"Zhou Lan\",\"relation\":\"本人\"},"
                + "{\"patientId\":\"302\",\"patientName\":\"Xu Jun\",\"relation\":\"父母\"}]}}");
        answer("comment_addComment", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"spaceId\":\"S-42\",\"content\":\"Thank you\",\"yes\":\"Send a gift\",\"no\":\"Later\",\"doubleGood\":true}}");
        assertEquals("给医生投一票", reviews.tvReply.getText().toString());
        tap(reviews.tvReply);
        CommentAddActivity form = open(CommentAddActivity.class, shadowOf(reviews).getNextStartedActivity());
        settle();
        assertEquals("42", lastCall("comment_getDoctorTrustAndPatientsInfo").params.get("doctorId"));

        tap(form.findViewById(R.id.btn_next));
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        GridView patients = (GridView) form.findViewById(R.id.gv_patients);
        patients.performItemClick(null, 1, 0);
        ((EditText) form.findViewById(R.id.et_disease)).setText("Eczema");
        ((RatingBar) form.findViewById(R.id.rb_effect_rating)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rb_attitude_rating)).setRating(5);
        tap(form.findViewById(R.id.btn_next));
        settle();

        assertTrue(tapText(form.getWindow().getDecorView(), "有好转"));
        settle();
        ((CheckBox) form.findViewById(R.id.cb_channel_1)).setChecked(true);
        assertTrue(tapText(form.getWindow().getDecorView(), "网络预约"));
        settle();
        ((EditText) form.findViewById(R.id.et_comment)).setText("The itching stopped within a week of the cream");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        tap(form.findViewById(R.id.tv_commit));
        settle();
        assertEquals("42", lastCall("comment_addComment").params.get("doctorId"));
        assertEquals("302", lastCall("comment_addComment").params.get("patientId"));
        assertEquals("The itching stopped within a week of the cream", lastCall("comment_addComment").params.get("comment"));
        assertEquals("有好转", lastCall("comment_addComment").params.get("illCondition"));
        assertEquals("网络预约", lastCall("comment_addComment").params.get("approach"));

        // The after-review dialog's OK offers the doctor's gifts; a gift leads to its cashier order.
        answer("present_getPresentList4Flow", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"presents\":["
                + "{\"presentId\":\"51\",\"name\":\"Flowers\",\"price\":\"5\"},{\"presentId\":\"52\",\"name\":\"Banner\",\"price\":\"30\"}]}}");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        settle();
        assertEquals("S-42", lastCall("present_getPresentList4Flow").params.get("spaceId"));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(shows(gifts.getWindow().getDecorView(), "Banner") && shows(gifts.getWindow().getDecorView(), "￥30"));
        tapText(gifts.getWindow().getDecorView(), "Banner");
        settle();
        assertEquals("52", lastCall("present_getPresentPurchaseOrderCashierParams").params.get("presentId"));
    }

    @Test
    public void votingWithALowerScoreAfterUntickingTheAgreeBoxSendsTheReview() throws Exception {
        signIn();
        CommentListActivity reviews = openReviews();
        answer("comment_getDoctorTrustAndPatientsInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorTrust\":\"98%\","
                + "\"patientsInfo\":[{\"patientId\":\"301\",\"patientName\":\"Zhou Lan\",\"relation\":\"本人\"},"
                + "{\"patientId\":\"302\",\"patientName\":\"Xu Jun\",\"relation\":\"父母\"}]}}");
        answer("comment_addComment", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"spaceId\":\"S-42\",\"content\":\"Thank you\",\"yes\":\"Send a gift\",\"no\":\"Later\",\"doubleGood\":true}}");
        tap(reviews.tvReply);
        CommentAddActivity form = open(CommentAddActivity.class, shadowOf(reviews).getNextStartedActivity());
        settle();
        ((GridView) form.findViewById(R.id.gv_patients)).performItemClick(null, 1, 0);
        ((EditText) form.findViewById(R.id.et_disease)).setText("Eczema");
        ((RatingBar) form.findViewById(R.id.rb_effect_rating)).setRating(4);
        ((RatingBar) form.findViewById(R.id.rb_attitude_rating)).setRating(5);
        tap(form.findViewById(R.id.btn_next));
        settle();
        assertTrue(tapText(form.getWindow().getDecorView(), "有好转"));
        settle();
        ((CheckBox) form.findViewById(R.id.cb_channel_1)).setChecked(true);
        assertTrue(tapText(form.getWindow().getDecorView(), "网络预约"));
        settle();
        ((EditText) form.findViewById(R.id.et_comment)).setText("The itching came back after a month");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(false);

        // Back to the scores: a lower one hides the agree box, and the review is still sent.
        tap(form.findViewById(R.id.tv_pre_step));
        settle();
        ((RatingBar) form.findViewById(R.id.rb_effect_rating)).setRating(3);
        tap(form.findViewById(R.id.btn_next));
        settle();
        tap(form.findViewById(R.id.tv_commit));
        settle();
        assertEquals("The itching came back after a month", lastCall("comment_addComment").params.get("comment"));
    }

    @Test
    public void myVotesForADoctorAreListed() throws Exception {
        signIn();
        answer("comment_getCommentList", "{errorCode:0,msg:'',content:{commentList:["
                + "{doctorName:'Dr Wen Bo',hospitalName:'Union Hospital',facultyName:'Dermatology',commentDetail:'Clear advice on the cream',commentStatusStr:'已发布',commentDate:'2026-11-02'},"
                + "{doctorName:'Dr Wen Bo',hospitalName:'Union Hospital',facultyName:'Dermatology',commentDetail:'Follow-up was quick',commentStatusStr:'审核中',commentDate:'2026-12-01'}]}}");
        FragmentActivity host = open(FragmentActivity.class, null);
        // as a followed doctor's "my votes" opens it
        TreatmentEffectActivity.startActivity(host, "42");
        TreatmentEffectActivity votes = open(TreatmentEffectActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("42", lastCall("comment_getCommentList").params.get("doctorId"));
        assertTrue(shows(votes, "Clear advice on the cream"));
        assertTrue(shows(votes, "审核中"));
    }

    @Test
    public void aDoctorsReviewPageShowsTheDoctorsRating() throws Exception {
        answer("doctor_getDoctorDiseaseVote", "{errorCode:0,msg:'',content:{recommendStatus:'0',recommendIndex:'4.7',status4RankShow:'0'}}");
        FragmentActivity host = open(FragmentActivity.class, null);
        CommentActivity.startActivity(host, "42", "Dr Wen Bo");
        CommentActivity page = open(CommentActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("42", lastCall("doctor_getDoctorDiseaseVote").params.get("doctorId"));
        assertTrue(shows(page, "4.7"));
    }

    @Test
    public void aDoctorsReviewTabsShowEachTabsOwnCount() throws Exception {
        answer("doctor_getDoctorDiseaseVote", "{errorCode:0,msg:'',content:{recommendStatus:'0',recommendIndex:'4.7',status4RankShow:'0',"
                + "voteCntIn2Years:'0',voteCnt2YearsAgo:'6',diseaseList:[{diseaseId:'d1',name:'Eczema',voteCnt:'3'},{diseaseId:'d2',name:'Acne',voteCnt:'1'}]}}");
        FragmentActivity host = open(FragmentActivity.class, null);
        CommentActivity.startActivity(host, "42", "Dr Wen Bo");
        CommentActivity page = open(CommentActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertTrue(shows(page, "Eczema（3）"));
        assertTrue(shows(page, "Acne（1）"));
        assertTrue(shows(page, "Two years before（6）"));
    }
}
