package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 66: a Q&A article opens and asks for that article; a topic of talks shows them and sells them through the cashier. */
public class QuestionAnswerActivityTest extends AppTest {

    @Test
    public void opensAndAsksForThatArticle() throws Exception {
        FragmentActivity from = open(FragmentActivity.class, null);
        QuestionAnswerActivity.startActivity(from, "7");
        Robolectric.buildActivity(QuestionAnswerActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        settle();
        assertEquals("7", lastCall("article_getAskArticleDetail").params.get("articleId"));
    }

    @Test
    public void aTopicShowsItsTalksAndBuyingItOpensTheCashier() throws Exception {
        signIn();
        answer("article_getGoodTopicDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"name\":\"Dr Pan\",\"grade\":\"Chief\",\"hospital\":\"West\",\"faculty\":\"ENT\"},"
            + "\"topicInfo\":{\"title\":\"Rhinitis course\",\"price\":\"19.9\",\"articleCount\":\"2\",\"sellCount\":\"40\",\"isNeedPay\":\"1\",\"courseIntroduce\":\"intro\","
            + "\"articleList\":[{\"title\":\"Part 1\",\"articleId\":\"a1\",\"isNeedPay\":\"1\",\"paragraphList\":[{\"subTitle\":\"p1\",\"soundUrl\":\"\",\"paragraphDuration\":\"60\"}]},"
            + "{\"title\":\"Part 2\",\"articleId\":\"a2\",\"isNeedPay\":\"1\",\"paragraphList\":[]}]}}}");
        answer("article_createArticleTopicOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"ret\":\"1\",\"data\":{\"orderId\":\"TO-1\",\"orderName\":\"Rhinitis course\",\"price\":\"19.9\",\"maxPayTime\":\"900\",\"orderType\":\"topic\"}}}");
        FragmentActivity from = open(FragmentActivity.class, null);
        RefinedAudioActivity.startActivity(from, "T9");
        RefinedAudioActivity page = open(RefinedAudioActivity.class, shadowOf(from).getNextStartedActivity());
        settle();
        assertEquals("T9", lastCall("article_getGoodTopicDetail").params.get("goodTopicId"));
        assertTrue(shows(page, "Rhinitis course"));
        assertTrue(shows(page, "Part 2"));
        page.findViewById(R.id.btn_goto_pay).performClick();
        settle();
        assertEquals("T9", lastCall("article_createArticleTopicOrder").params.get("topicId"));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("TO-1", cashier.getStringExtra("OrderNumber"));
    }
}
