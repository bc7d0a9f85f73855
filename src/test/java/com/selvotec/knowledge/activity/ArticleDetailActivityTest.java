package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** Job 63: an article link opens the article and asks the server for that article. */
public class ArticleDetailActivityTest extends AppTest {

    @Test
    public void articleLinkLoadsThatArticle() throws Exception {
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://knowledge/graphicArticleDetailVCWithParams?articleId=7&doctorName=Wang", 257);
        Intent next = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(ArticleDetailActivity.class, next).setup();
        settle();
        assertEquals("7", lastCall("article_getArticleIntroByArticleId").params.get("articleId"));
    }

    private static ArticleDetailActivity openArticle(String body) throws Exception {
        answer("article_getArticleIntroByArticleId", body);
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://knowledge/graphicArticleDetailVCWithParams?articleId=7&doctorName=Wang", 257);
        ArticleDetailActivity page = open(ArticleDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        return page;
    }

    @Test
    public void serverErrorShowsItsMessageAndAsksNoDoctorInfo() throws Exception {
        openArticle("{\"errorCode\":5,\"msg\":\"article removed\"}");
        assertEquals("article removed", ShadowToast.getTextOfLatestToast());
        assertNull(lastCall("article_getFloatDoctorInfo"));
    }

    @Test
    public void aPaidArticleNotBoughtAsksNoDoctorInfo() throws Exception {
        ArticleDetailActivity page = openArticle("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Wang\","
                + "\"hospital\":\"City Hospital\",\"title\":\"Knee pain\",\"price\":\"9.9\",\"isSold\":\"0\"}}");
        assertTrue(shows(page, "City Hospital"));
        assertNull(lastCall("article_getFloatDoctorInfo"));
    }
}
