package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 65: a health video opens and asks for that video. */
public class VideoArticleActivityTest extends AppTest {

    @Test
    public void opensAndAsksForThatArticle() throws Exception {
        FragmentActivity from = open(FragmentActivity.class, null);
        VideoArticleActivity.startActivity(from, "7");
        Robolectric.buildActivity(VideoArticleActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        settle();
        assertEquals("7", lastCall("article_getVideoArticleDetail").params.get("articleId"));
    }
}
