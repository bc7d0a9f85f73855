/*
 * Row for an empty knowledge list. It inflates knowledge_list_empty_item, runs ButterKnife
 * injection on it, and binds nothing from ArticleListEmptyEntity.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.knowledge.homeknowledgedisease.entity.ArticleListEmptyEntity;

public class KnowledgeEmptyItem extends AbsAdapterItem<ArticleListEmptyEntity> {

    private Activity mActivity;

    public KnowledgeEmptyItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.knowledge_list_empty_item;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    /**
     * Left empty, so the row shows only the layout's static content, whatever the bean holds.
     */
    @Override
    public void bindData(ArticleListEmptyEntity bean) {

    }
}
