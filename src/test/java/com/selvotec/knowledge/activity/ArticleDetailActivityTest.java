package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.selvotec.libs.router.Router;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
