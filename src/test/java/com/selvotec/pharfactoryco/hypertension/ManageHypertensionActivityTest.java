package com.selvotec.pharfactoryco.hypertension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.selvotec.android.R;
import com.selvotec.biz.account.WebViewActivity;

import org.junit.Test;

import launcher.AppTest;

/** The blood-pressure project's home shows its introduction and opens its phone class and its articles. */
public class ManageHypertensionActivityTest extends AppTest {

    @Test
    public void homeShowsTheProjectAndOpensThePhoneClass() throws Exception {
        signIn();
        answer("user_getToolsAndServices", "{errorCode:0,msg:'',content:{toolsAndServices:"
                + "[{pointName:'Blood pressure',pointTag:'bloodPressure',isOnlyOnePatient:'0'}]}}");
        answer("pharma_getPatientListByUserId", "{errorCode:0,msg:'',content:{patientList:["
                + "{patientId:'HP1',patientName:'Sun Mei',patientSex:'F'},{patientId:'HP2',patientName:'Qian Bo',patientSex:'M'}]}}");
        answer("pharma_getBloodPressureHomeInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"projectIntroduction\":\"每天两次测量血压\","
                + "\"telephoneUrl\":\"https://h5.example/tel-class\"}}");
        SelectPatientActivity picker = open(SelectPatientActivity.class, tapTheFirstMeTool());
        settle();
        assertTrue(shows(picker, "Qian Bo"));
        ListView patients = ((SelectPatientFragment) picker.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_select_patient)).getListView();
        patients.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());

        ManageHypertensionActivity home = open(ManageHypertensionActivity.class, shadowOf(picker).getNextStartedActivity());
        settle();
        assertEquals("HP2", lastCall("pharma_getBloodPressureHomeInfo").params.get("patientId"));
        assertTrue(shows(home, "每天两次测量血压"));
        tap(home.findViewById(R.id.hyp_tel));
        Intent phoneClass = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), phoneClass.getComponent().getClassName());
        assertEquals("https://h5.example/tel-class", phoneClass.getStringExtra("url"));
    }

    /** The knowledge button lists the project's articles; an article opens in the web page. */
    @Test
    public void knowledgeListsTheArticlesAndOpensOne() throws Exception {
        answer("pharma_getBloodPressureHomeInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"projectIntroduction\":\"每天两次测量血压\"}}");
        answer("pharma_getArticleList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"hasNext\":0,\"articleList\":["
                + "{\"id\":\"1\",\"title\":\"Salt and pressure\",\"content\":\"Less than 5g a day\",\"url\":\"https://h5.example/salt\"},"
                + "{\"id\":\"2\",\"title\":\"Morning readings\",\"content\":\"Before breakfast\",\"url\":\"https://h5.example/morning\"}]}}");
        ManageHypertensionActivity home = open(ManageHypertensionActivity.class, null);
        settle();
        tap(home.findViewById(R.id.hyp_knowledge));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleKnowledgeActivity.class.getName(), next.getComponent().getClassName());

        ArticleKnowledgeActivity knowledge = open(ArticleKnowledgeActivity.class, next);
        settle();
        assertEquals("1", lastCall("pharma_getArticleList").params.get("pageId"));
        assertTrue(shows(knowledge, "Salt and pressure"));
        assertTrue(shows(knowledge, "Morning readings"));
        ListView articles = ((ArticleKnowledgeListFragment) knowledge.getSupportFragmentManager()
                .findFragmentById(R.id.hyp_article_knowledge_fragment)).getListView();
        articles.performItemClick(null, 1, 1);
        Intent article = shadowOf(knowledge).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("https://h5.example/morning", article.getStringExtra("url"));
    }

    /** A next page that fails (the server's toast-only error) is asked for again, not skipped. */
    @Test
    public void aFailedNextPageOfArticlesIsAskedForAgain() throws Exception {
        answer("pharma_getBloodPressureHomeInfo", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"projectIntroduction\":\"每天两次测量血压\"}}");
        answer("pharma_getArticleList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"pageInfo\":{\"hasNext\":1},\"articleList\":["
                + "{\"id\":\"1\",\"title\":\"Salt and pressure\",\"url\":\"https://h5.example/salt\"},"
                + "{\"id\":\"2\",\"title\":\"Morning readings\",\"url\":\"https://h5.example/morning\"}]}}");
        ManageHypertensionActivity home = open(ManageHypertensionActivity.class, null);
        settle();
        tap(home.findViewById(R.id.hyp_knowledge));
        ArticleKnowledgeActivity knowledge = open(ArticleKnowledgeActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        ListView articles = ((ArticleKnowledgeListFragment) knowledge.getSupportFragmentManager()
                .findFragmentById(R.id.hyp_article_knowledge_fragment)).getListView();
        answer("pharma_getArticleList", "{\"errorCode\":2147483646,\"msg\":\"Try again later\"}");
        articles.setSelection(articles.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(articles, true);
        settle();
        assertEquals("2", lastCall("pharma_getArticleList").params.get("pageId"));

        drag(articles, true);
        settle();
        assertEquals("2", lastCall("pharma_getArticleList").params.get("pageId"));
    }

    /** The diary's chart view lists the reading curves; a curve opens full screen. */
    @Test
    public void diaryChartsOpenAsAPhoto() throws Exception {
        answer("pharma_getBloodPressureHomeInfo", "{errorCode:0,msg:'',content:{projectIntroduction:'Measure twice a day'}}");
        answer("pharma_getBloodPressureCurves", "{errorCode:0,msg:'',content:{bpCurveInfos:["
                + "{time:'12-01',urls:['https://img.example/w1.png','https://img.example/w1b.png'],advises:'Less salt'},"
                + "{time:'12-08',urls:['https://img.example/w2.png'],advises:''}]}}");
        ManageHypertensionActivity home = open(ManageHypertensionActivity.class, null);
        settle();
        tap(home.findViewById(R.id.hyp_diary));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HyperTensionDiaryActivity.class.getName(), next.getComponent().getClassName());
        HyperTensionDiaryActivity diary = open(HyperTensionDiaryActivity.class, next);
        settle();
        tap(diary.findViewById(R.id.rl_write));
        settle();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.data_chart));
        settle();
        assertTrue(shows(diary, "Less salt"));
        ListView charts = null;
        for (android.support.v4.app.Fragment page : diary.getSupportFragmentManager().getFragments()) {
            if (page instanceof ChartFragment) {
                charts = ((ChartFragment) page).getListView();
            }
        }
        // The row is made by the list's adapter off screen: the list has room, and the row's curve takes the tap.
        assertTrue(charts.isShown() && hasRoom(charts));
        View row = charts.getAdapter().getView(charts.getHeaderViewsCount() + 1, null, charts);
        row.findViewById(R.id.iv_chart_1).performClick();
        next = shadowOf(diary).getNextStartedActivity();
        assertEquals(ShowSinglePhotoActivity.class.getName(), next.getComponent().getClassName());
        ShowSinglePhotoActivity photo = open(ShowSinglePhotoActivity.class, next);
        assertEquals("https://img.example/w2.png", ((ShowSinglePhotoFragment) photo.getSupportFragmentManager()
                .findFragmentById(R.id.hyp_show_single_photo_fragment)).photoEntity.net_url);
    }
}
