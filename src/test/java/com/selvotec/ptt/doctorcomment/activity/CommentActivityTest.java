package com.selvotec.ptt.doctorcomment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.selvotec.android.R;

import org.junit.Test;

import launcher.AppTest;

/** The conversation's service bar 投一票 opens the doctor comment form, whose 发表 sends the vote. */
public class CommentActivityTest extends AppTest {

    /** A finger on that star of stars (near its right edge, where a half-step bar gives the whole star). */
    private static void touchStar(RatingBar stars, int star) {
        stars.requestRectangleOnScreen(new Rect(0, 0, stars.getWidth(), stars.getHeight()), true); // scrolled into sight
        int inner = stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight();
        touch(stars, (stars.getPaddingLeft() + inner * (star - 0.15f) / stars.getNumStars()) / stars.getWidth());
    }

    @Test
    public void theServiceBarsVoteSendsTheChosenStars() throws Exception {
        signIn();
        answer("comment_getDoctorTrustAndPatientsInfo", "{errorCode:0,msg:'',content:{patientsInfo:["
                + "{patientId:'301',patientName:'Zhou Lan',diseaseName:'Eczema'}]}}");
        FragmentActivity conversation = open(FragmentActivity.class, null);
        // as the service bar's 投一票 (BottomServiceUtil) starts it, with the conversation's doctor and patient
        CommentActivity.startActivityHasPatientInfo(conversation, "Wen Bo", "42", "301", "Zhou Lan");
        CommentActivity form = open(CommentActivity.class, shadowOf(conversation).getNextStartedActivity());
        settle();
        touch(form.findViewById(R.id.disease_comment_cb_method_medicine));
        ((EditText) form.findViewById(R.id.disease_comment_et_price)).setText("120");
        View agree = form.findViewById(R.id.disease_comment_iv_agree_protocol_icon);
        agree.requestRectangleOnScreen(new Rect(0, 0, agree.getWidth(), agree.getHeight()), true); // the clause is near the end
        touch(agree);
        ((EditText) form.findViewById(R.id.et_experience)).setText("The itching stopped within a week of the cream");
        touchStar((RatingBar) form.findViewById(R.id.rb_effect), 5);
        touchStar((RatingBar) form.findViewById(R.id.rb_attitude), 4);
        tap(form.findViewById(R.id.tv_submit));
        settle();
        assertEquals("301", lastCall("comment_addComment").params.get("patientId"));
        assertEquals("Eczema", lastCall("comment_addComment").params.get("tag"));
        assertEquals("5", lastCall("comment_addComment").params.get("effect"));
        assertEquals("3", lastCall("comment_addComment").params.get("attitude"));
        assertEquals("开药", lastCall("comment_addComment").params.get("treatment"));
    }
}
