package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.comm.view.SecurityWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Feedback ▸ 常见问题: the common-questions page asks for its page and shows it; a question class opens in its own page. */
public class FindQuestionActivityTest extends AppTest {

    @Test
    public void theCommonQuestionsPageLoadsTheServersPage() throws Exception {
        signIn();
        answer("user_getCommonAsk", "{errorCode:0,msg:'',content:'https://h5.example/faq/common'}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the feedback page's right button opens it
        FindQuestionActivity.startActivity(host);
        FindQuestionActivity page = open(FindQuestionActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        WebView web = find(page.getWindow().getDecorView(), SecurityWebView.class);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.example/faq/common"));

        // a question class the page links to opens in its own page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.example/faq/class?type=7");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClassQuestionActivity.class.getName(), next.getComponent().getClassName());
        ClassQuestionActivity classPage = open(ClassQuestionActivity.class, next);
        WebView classWeb = find(classPage.getWindow().getDecorView(), SecurityWebView.class);
        assertTrue(shadowOf(classWeb).getLastLoadedUrl().startsWith("https://h5.example/faq/class?type=7"));
    }
}
