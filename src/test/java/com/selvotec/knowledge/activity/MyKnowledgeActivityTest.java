package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.selvotec.android.base.api.Constans;
import com.selvotec.libs.http.HostManager;

import org.junit.Test;

import launcher.AppTest;

/** My knowledge opens on the articles the user bought, asking for their first page. */
public class MyKnowledgeActivityTest extends AppTest {

    @Test
    public void showsMyPurchasedArticles() throws Exception {
        Constans.BASE_URL = HostManager.patientApi();
        answer("article_getPurchaseContentList", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"itemId\":\"1\","
                + "\"articleId\":\"7\",\"type\":\"1\",\"title\":\"Knee pain explained\",\"isFree\":\"0\"}]}");
        FragmentActivity knowledge = open(FragmentActivity.class, null);
        MyKnowledgeActivity.startCollectionNewActivity(knowledge);
        MyKnowledgeActivity page = open(MyKnowledgeActivity.class, shadowOf(knowledge).getNextStartedActivity());
        settle();
        assertEquals("1", lastCall("article_getPurchaseContentList").params.get("pageId"));
        assertTrue(shows(page, "Knee pain explained"));
    }
}
