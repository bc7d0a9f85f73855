/*
 * Hosts a screen built from the hyp_hypertension_article_knowledge_activity layout, with the title
 * bar open and a fixed title string. init adds nothing, so all content comes from that layout.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 血压知识(帖子列表的)
 *
 */
public class ArticleKnowledgeActivity extends AbsPreBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.hyp_hypertension_article_knowledge_activity;
    }

    @Override
    protected void init() {
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "血压知识";
    }

    /**
     * Starts this screen from the given activity with a plain explicit intent that carries no
     * extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity,ArticleKnowledgeActivity.class);
        activity.startActivity(intent);
    }
}
