package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import launcher.AppTest;

/** Job 65: a video article push opens the health video, which shows it and plays it after the mobile-data prompt. */
public class VideoArticleActivityTest extends AppTest {

    @Test
    public void videoPushShowsTheVideoAndPlaysIt() throws Exception {
        answer("article_getVideoArticleDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Pan Yue\",\"grade\":\"副主任医师\",\"hospital\":\"West River Hospital\",\"faculty\":\"ENT\"},"
                + "\"articleDetail\":{\"articleTitle\":\"正确洗鼻的方法\",\"articleHits\":\"920\",\"isFree\":\"1\",\"price\":\"0.0\",\"videoList\":["
                + "{\"url\":\"http://127.0.0.1:1/v1.mp4\",\"duration\":\"180\"},{\"url\":\"http://127.0.0.1:1/v2.mp4\",\"duration\":\"60\"}]}}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "Article").putExtra("type", "Video").putExtra("articleId", "77031");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoArticleActivity.class.getName(), next.getComponent().getClassName());

        VideoArticleActivity page = open(VideoArticleActivity.class, next);
        settle();
        assertEquals("77031", lastCall("article_getVideoArticleDetail").params.get("articleId"));
        assertTrue(shows(page, "正确洗鼻的方法"));
        assertTrue(shows(page, "03:00"));
        assertTrue(shows(page, "920人已"));
        assertTrue(shows(page, "Dr Pan Yue"));

        page.findViewById(R.id.rl_preview).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.rl_preview).getVisibility());
        assertTrue(page.superVideoPlayer.isPlaying());
    }
}
