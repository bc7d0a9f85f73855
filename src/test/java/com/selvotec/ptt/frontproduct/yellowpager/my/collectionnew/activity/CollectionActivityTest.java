package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;

import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;

import org.junit.Test;

import launcher.AppTest;

/** The favourites page lists the articles the user collected. */
public class CollectionActivityTest extends AppTest {

    @Test
    public void favouritesListTheCollectedArticles() throws Exception {
        signIn();
        answer("subscription_showArticleCollection", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"id\":\"31\",\"title\":\"Healthy sleep\",\"author\":\"Dr Zhao\",\"hospital\":\"City Hospital\",\"ctime\":\"2020-01-02\",\"hits\":\"12\"},"
                + "{\"id\":\"812\",\"title\":\"Sleep and blood pressure\",\"author\":\"Dr Fang\",\"hospital\":\"East Hospital\",\"ctime\":\"2021-03-04\",\"hits\":\"130\"}]}");

        Activity home = open(HomeActivity.class, null);
        CollectionActivity.startCollectionNewActivity(home);
        Activity page = open(CollectionActivity.class, shadowOf(home).getNextStartedActivity());
        settle();

        assertNotNull(lastCall("subscription_showArticleCollection"));
        assertTrue(shows(page, "Healthy sleep"));

        ListView list = listShowing(page.getWindow().getDecorView(), "Healthy sleep");
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent article = shadowOf(page).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("812", article.getStringExtra("articleId"));
    }

    /** 编辑 slides each row aside by the room of the check box it shows. */
    @Test
    public void editingSlidesEachRowAsideForItsCheckBox() throws Exception {
        signIn();
        answer("subscription_showArticleCollection", "{\"errorCode\":0,\"msg\":\"\",\"content\":[{\"id\":\"31\",\"title\":\"Healthy sleep\",\"author\":\"Dr Zhao\",\"ctime\":\"2020-01-02\",\"hits\":\"12\"}]}");
        Activity home = open(HomeActivity.class, null);
        CollectionActivity.startCollectionNewActivity(home);
        Activity page = open(CollectionActivity.class, shadowOf(home).getNextStartedActivity());
        settle();
        tap(page.findViewById(R.id.action_bar_right));
        View row = laidOutRowShowing(listShowing(page.getWindow().getDecorView(), "Healthy sleep"), "Healthy sleep");
        Animation slide = row.findViewById(R.id.collection_animation_linear_layout).getAnimation();
        Transformation moved = new Transformation();
        slide.initialize(1, 1, 1, 1);
        slide.setStartTime(0);
        slide.getTransformation(1000, moved);
        float[] values = new float[9];
        moved.getMatrix().getValues(values);
        assertTrue(values[Matrix.MTRANS_X] >= 30);
    }
}
