package com.selvotec.ptt.knowledge.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvotec.android.R;

import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/**
 * A doctor's article list, and with it the AbsAPIRequestNew + HelperFactory putNewAPI stack
 * (its request GetDoctorArticleApi) against the backend stand-in: the answer, a server error code and
 * a broken body.
 */
public class DoctorArticleActivityTest extends AppTest {

    /** This stack's base URL is read once per process; each test's stand-in has its own port. */
    @Before
    public void pointTheOlderStackAtTheStandIn() {
        Constans.BASE_URL = HostManager.patientApi();
    }

    private static DoctorArticleActivity open(String body) throws Exception {
        answer("article_getQuoteArticleListByDoctorId", body);
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://doctorClique/expertArticleListWithParams?doctorId=42&doctorName=Dr%20Li", 257);
        DoctorArticleActivity activity = open(DoctorArticleActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        return activity;
    }

    @Test
    public void routeOpensTheDoctorsArticlesAndARowOpensItsArticle() throws Exception {
        DoctorArticleActivity activity = open("{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"articleId\":\"7\","
                + "\"articleType\":\"1\",\"title\":\"Living with asthma\",\"readCount\":\"310\"},"
                + "{\"articleId\":\"8\",\"articleType\":\"3\",\"title\":\"Audio: inhaler technique\",\"readCount\":\"95\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"20\",\"pageCount\":\"1\"}}");
        assertEquals("42", lastCall("article_getQuoteArticleListByDoctorId").params.get("doctorId"));
        assertTrue(shows(activity, "Living with asthma"));
        assertTrue(shows(activity, "310人已读"));
        assertTrue(shows(activity, "95人已收听"));

        ListView rows = listShowing(activity.getWindow().getDecorView(), "Living with asthma");
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(first), first, first);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("7", article.getStringExtra("articleId"));
        assertEquals("Dr Li", article.getStringExtra("title"));
        rows.performItemClick(rows.getChildAt(first + 1), first + 1, first + 1);
        Intent talk = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioExplainActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("8", talk.getStringExtra("articleId"));
    }

    @Test
    public void writingACommentOpensTheCommentBoxAndSendsIt() throws Exception {
        signIn();
        answer("article_getArticleIntroByArticleId", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"42\","
                + "\"doctorName\":\"Dr Li\",\"title\":\"Living with asthma\",\"isFree\":\"1\"}}");
        FragmentActivity home = open(FragmentActivity.class, null);
        ArticleDetailActivity.startArticleDetailActivity(home, "7", "Dr Li");
        ArticleDetailActivity page = open(ArticleDetailActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        tap(page.findViewById(R.id.write_comment));
        settle();
        assertNull(shadowOf(page).getNextStartedActivity());
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.pop_et_summitcomment)).setText("Helped a lot");
        tap(box.findViewById(R.id.pop_tv_summitcomment));
        settle();
        assertEquals("Helped a lot", lastCall("article_newArticleComment").params.get("content"));
    }

    @Test
    public void serverErrorCodeShowsItsMessage() throws Exception {
        DoctorArticleActivity activity = open("{\"errorCode\":5,\"msg\":\"busy\"}");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(activity, "Living with asthma"));
    }

    @Test
    public void brokenBodyShowsTheSystemErrorMessage() throws Exception {
        DoctorArticleActivity activity = open("{\"errorCode\":0,\"content\":");
        assertEquals("抱歉，系统出问题了", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(activity, "Living with asthma"));
    }

    @Test
    public void aRefreshAnsweredWithAnErrorStopsRefreshing() throws Exception {
        DoctorArticleActivity activity = open("{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"articleId\":\"7\","
                + "\"articleType\":\"1\",\"title\":\"Living with asthma\",\"readCount\":\"310\"}],"
                + "\"pageInfo\":{\"pageId\":\"1\",\"pageSize\":\"20\",\"pageCount\":\"1\"}}");
        ListView rows = listShowing(activity.getWindow().getDecorView(), "Living with asthma");
        answer("article_getQuoteArticleListByDoctorId", "{\"errorCode\":5,\"msg\":\"busy\"}");
        drag(rows, false);
        settle();
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertFalse(((PullToRefreshBase) rows.getParent()).isRefreshing());
    }
}
