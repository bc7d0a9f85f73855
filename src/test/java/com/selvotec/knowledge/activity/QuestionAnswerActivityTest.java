package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.biz.pay.CommonPayActivity;

import org.junit.Test;

import launcher.AppTest;

/** The Q&A list opens an article, which shows its answer and sells it through the cashier; a topic of talks shows them and sells them through the cashier. */
public class QuestionAnswerActivityTest extends AppTest {

    @Test
    public void theQuestionListOpensAnArticleThatShowsItsAnswerAndSellsIt() throws Exception {
        signIn();
        answer("article_getArticleListNew", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"articleList\":["
            + "{\"articleId\":\"6\",\"type\":\"7\",\"title\":\"Is snoring serious\",\"isFree\":\"0\",\"hits\":\"12\",\"doctorInfo\":{\"name\":\"Dr Xu\"}},"
            + "{\"articleId\":\"7\",\"type\":\"7\",\"title\":\"Do tonsils need surgery\",\"isFree\":\"0\",\"hits\":\"210\",\"doctorInfo\":{\"name\":\"Dr Pan\"}}],"
            + "\"pageInfo\":{\"pages\":\"1\"}}}");
        answer("article_getAskArticleDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Pan\",\"grade\":\"Chief\",\"hospital\":\"West\",\"faculty\":\"ENT\"},"
            + "\"soundArticleDetail\":{\"title\":\"Do tonsils need surgery\",\"ctime\":\"2026-09-12\",\"heardCount\":\"210\",\"isFree\":\"0\",\"isPaid\":\"0\",\"price\":\"1\"}}}");
        answer("article_createArticleOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"QO-6\",\"orderName\":\"Do tonsils need surgery\","
            + "\"orderType\":\"article\",\"doctorName\":\"Dr Pan\",\"maxPayTime\":\"900\",\"price\":\"1\"}}");
        FragmentActivity from = open(FragmentActivity.class, null);
        QuestionArticleListActivity.startActivity(from);
        QuestionArticleListActivity list = open(QuestionArticleListActivity.class, shadowOf(from).getNextStartedActivity());
        settle();
        assertEquals("5", lastCall("article_getArticleListNew").params.get("from"));
        ListView rows = listShowing(list.getWindow().getDecorView(), "Do tonsils need surgery");
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("7", next.getStringExtra("articleId"));

        QuestionAnswerActivity page = open(QuestionAnswerActivity.class, next);
        settle();
        assertEquals("7", lastCall("article_getAskArticleDetail").params.get("articleId"));
        assertTrue(shows(page, "Do tonsils need surgery"));
        assertTrue(shows(page, "210人已购买"));
        tap(page.findViewById(R.id.tv_btn_goto_pay));
        settle();
        assertEquals("7", lastCall("article_createArticleOrder").params.get("articleId"));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("QO-6", cashier.getStringExtra("OrderNumber"));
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
        tap(page.findViewById(R.id.btn_goto_pay));
        settle();
        assertEquals("T9", lastCall("article_createArticleTopicOrder").params.get("topicId"));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("TO-1", cashier.getStringExtra("OrderNumber"));
    }
}
