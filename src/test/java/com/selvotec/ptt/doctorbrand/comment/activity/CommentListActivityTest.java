package com.selvotec.ptt.doctorbrand.comment.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 72: the treatment-experience link opens the doctor's reviews and asks for that doctor's. */
public class CommentListActivityTest extends AppTest {

    @Test
    public void reviewLinkAsksForTheDoctorsReviews() throws Exception {
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://comment/treatmentExperienceVCWithParam?doctorID=42&doctorName=Wang", 257);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("42", next.getStringExtra("doctorId"));
        Robolectric.buildActivity(CommentListActivity.class, next).setup();
        settle();
        assertEquals("42", lastCall("comment_listDetail").params.get("doctorId"));
    }
}
