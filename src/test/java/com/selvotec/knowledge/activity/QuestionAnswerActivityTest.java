package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 66: a Q&A article opens and asks for that article. */
public class QuestionAnswerActivityTest extends AppTest {

    @Test
    public void opensAndAsksForThatArticle() throws Exception {
        FragmentActivity from = open(FragmentActivity.class, null);
        QuestionAnswerActivity.startActivity(from, "7");
        Robolectric.buildActivity(QuestionAnswerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        settle();
        assertEquals("7", lastCall("article_getAskArticleDetail").params.get("articleId"));
    }
}
