package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import launcher.AppTest;

/** A knowledge feed row or an article link opens the article and asks the server for that article. */
public class ArticleDetailActivityTest extends AppTest {

    @Test
    public void articleLinkLoadsThatArticle() throws Exception {
        FragmentActivity home = open(FragmentActivity.class, null);
        Router.go(home, null, "hdf://knowledge/graphicArticleDetailVCWithParams?articleId=7&doctorName=Wang", 257);
        Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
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

    @Test
    public void knowledgeFeedRowOpensItsArticle() throws Exception {
        signIn();
        answer("article_getCareDiseaseList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"diseaseList\":["
                + "{\"myDiseaseId\":\"d31\",\"myDiseaseName\":\"过敏性鼻炎\"},{\"myDiseaseId\":\"d32\",\"myDiseaseName\":\"小儿哮喘\"}]}}");
        answer("article_getShortVideoList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"videoList\":[]}}");
        answer("article_getArticleListNew", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"articleList\":["
                + "{\"articleId\":\"55120\",\"type\":\"1\",\"title\":\"儿童发热的家庭护理\",\"isQuote\":\"0\",\"doctorInfo\":{\"name\":\"Dr Xu Lan\"}},"
                + "{\"articleId\":\"55121\",\"type\":\"1\",\"title\":\"孩子打鼾要手术吗\",\"isQuote\":\"0\",\"doctorInfo\":{\"name\":\"Dr Pan\"}}],"
                + "\"pageInfo\":{\"nowpage\":\"1\",\"pages\":\"1\"}}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_3));
        settle();
        shadowOf(home).clearNextStartedActivities();

        ListView feed = listShowing(home.getWindow().getDecorView(), "孩子打鼾要手术吗");
        int position = feed.getHeaderViewsCount() + 1;
        feed.setSelection(position); // the user scrolls the row into sight
        shadowOf(Looper.getMainLooper()).idle();
        tap(feed.getChildAt(position - feed.getFirstVisiblePosition()).findViewById(R.id.main_layout));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("55121", article.getStringExtra("articleId"));

        // The disease strip above the feed switches to the user's second disease, and its "+" adds one.
        assertTrue(tapText(home.getWindow().getDecorView(), "小儿哮喘"));
        settle();
        assertTrue(lastCall("article_getArticleListNew").params.get("params").contains("\"diseaseId\":\"d32\""));
        assertTrue(tapText(home.getWindow().getDecorView(), "+"));
        assertEquals(KnowlegeAddKeywordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSearchOpenedWithAKeyAsksForItAndShowsTheClearButton() throws Exception {
        FragmentActivity home = open(FragmentActivity.class, null);
        KnowledgeSearchResultActivity.startActivity(home, "哮喘");
        KnowledgeSearchResultActivity search = open(KnowledgeSearchResultActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        settle();
        assertEquals("哮喘", lastCall("subscription_searchDiseaseName").params.get("diseaseKW"));
        assertTrue(search.findViewById(R.id.iv_search_clear).isShown());
    }

    @Test
    public void allCommentsAsksForTheArticlesCommentList() throws Exception {
        ArticleDetailActivity page = openArticle("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"618\","
                + "\"doctorName\":\"Dr Xu Lan\",\"title\":\"退烧\",\"isSold\":\"1\",\"commentCnt\":\"2\"}}");
        answer("article_getArticleCommentList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"commentListUrl\":\"http://127.0.0.1:1/comments?id=7\"}}");
        tap(page.findViewById(R.id.rl_look_comment));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("commentCount"));
        ArticleCommentActivity comments = open(ArticleCommentActivity.class, next);
        settle();
        assertTrue(shows(comments, "全部评论"));
        assertEquals("7", lastCall("article_getArticleCommentList").params.get("articleId"));
        View list = comments.getSupportFragmentManager().findFragmentById(R.id.fragment_articlecomment).getView();
        assertTrue(shadowOf((android.webkit.WebView) list.findViewById(R.id.fragment_wv_articlecomment)).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:1/comments"));
    }

    @Test
    public void enteringAllCommentsListsThem() throws Exception {
        ArticleDetailActivity page = openArticle("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"618\","
                + "\"doctorName\":\"Dr Xu Lan\",\"title\":\"退烧\",\"isFree\":\"1\",\"isShowAllCommentEnter\":\"1\","
                + "\"commentListForPay\":[{\"userName\":\"Qin Yu\",\"content\":\"照做后好多了\",\"time\":\"11-02\"},"
                + "{\"userName\":\"Bai Lu\",\"content\":\"水温很关键\",\"time\":\"11-03\"}]}}");
        answer("article_getAllCommentByArticleId", "{\"errorCode\":0,\"msg\":\"\",\"pageInfo\":{\"pageCount\":\"1\"},\"content\":{"
                + "\"commentCount\":\"2\",\"positiveRate\":\"96%\",\"positiveCnt\":\"24\",\"negativeCnt\":\"1\",\"isFree\":\"1\","
                + "\"labelList\":[{\"labelDetail\":\"讲得清楚\",\"voteCount\":\"20\",\"isPositive\":\"1\"},"
                + "{\"labelDetail\":\"太长了\",\"voteCount\":\"2\",\"isPositive\":\"0\"}],"
                + "\"commentList\":[{\"userName\":\"Qin Yu\",\"content\":\"照做后好多了\",\"time\":\"11-02\"},"
                + "{\"userName\":\"Bai Lu\",\"content\":\"水温很关键\",\"time\":\"11-03\"}]}}");
        assertTrue(shows(page, "照做后好多了") && shows(page, "水温很关键"));
        assertTrue(tapText(page.getWindow().getDecorView(), "查看全部评论"));
        ArticleAllComentActivity all = open(ArticleAllComentActivity.class, shadowOf(page).getNextStartedActivity());
        settle();
        assertEquals("7", lastCall("article_getAllCommentByArticleId").params.get("articleId"));
        assertTrue(shows(all, "96%") && shows(all, "Qin Yu") && shows(all, "水温很关键"));
        assertTrue(shows(all, "讲得清楚(20)") && shows(all, "太长了(2)"));
    }

    @Test
    public void votingForAFreeArticleSendsTheVote() throws Exception {
        signIn();
        ArticleDetailActivity page = openArticle("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"618\","
                + "\"doctorName\":\"Dr Xu Lan\",\"title\":\"退烧\",\"isFree\":\"1\",\"isCanVote\":\"1\",\"positiveCnt\":\"3\",\"negativeCnt\":\"1\"}}");
        answer("article_voteArticleWithLabel", "{\"errorCode\":0,\"msg\":\"\",\"content\":{}}");
        tap(page.findViewById(R.id.ll_vote_block));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("vote"));
        VoteCommitActivity vote = open(VoteCommitActivity.class, next);
        settle();
        tap(vote.findViewById(R.id.tv_commit));
        settle();
        assertEquals("7", lastCall("article_voteArticleWithLabel").params.get("hostId"));
        assertEquals("Article", lastCall("article_voteArticleWithLabel").params.get("hostType"));
        assertEquals("1", lastCall("article_voteArticleWithLabel").params.get("voteType"));
    }

    @Test
    public void askingTheAuthorOpensHisConsultServices() throws Exception {
        answer("article_getFloatDoctorInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isShowFloatDoctor\":\"1\","
                + "\"doctorInfo\":{\"doctorId\":\"618\",\"doctorName\":\"Dr Xu Lan\",\"grade\":\"主任医师\",\"hospitalName\":\"South Children Hospital\"},"
                + "\"modules\":[{\"bizType\":\"1\",\"buttonText\":\"问诊\",\"isShowButton\":\"1\"},{\"bizType\":\"2\",\"buttonText\":\"预约挂号\",\"isShowButton\":\"1\"}]}}");
        ArticleDetailActivity page = openArticle("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorId\":\"618\",\"spaceId\":\"s618\","
                + "\"doctorName\":\"Dr Xu Lan\",\"title\":\"退烧\",\"isFree\":\"1\"}}");
        assertEquals("618", lastCall("article_getFloatDoctorInfo").params.get("doctorId"));
        assertTrue(shows(page, "Dr Xu Lan"));
        assertTrue(shows(page, "预约挂号"));
        RecyclerView modules = (RecyclerView) page.findViewById(R.id.rv_recyclerview_horizontal);
        tap(modules.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s618", next.getStringExtra("KEY_SPACE_ID"));
    }
}
