/*
 * Row view for one ArticleEntity.Article, binding its title, optional body text and an unread tag.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import org.apache.commons.lang.StringUtils;

public class ArticleItem extends AbsAdapterItem<ArticleEntity.Article>{
    private TextView title;
    private TextView content;
    private TextView tag;
    @Override
    public int getItemLayout() {
        return R.layout.hyp_hypertension_article_item;
    }

    @Override
    public void init(View view) {
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        tag = (TextView) view.findViewById(R.id.tag);
    }

    @Override
    public void bindData(ArticleEntity.Article article) {
        // A blank or null title shows the placeholder text instead.
        title.setText(StringUtils.isBlank(article.title) ? "无" : article.title);
        // Both branches set the text and visibility explicitly, so the result never depends on
        // what the view showed before.
        if(StringUtils.isBlank(article.content)){
            content.setText("");
            content.setVisibility(View.GONE);
        }else{
            content.setText(article.content);
            content.setVisibility(View.VISIBLE);
        }
        // Only isread == 1 hides the tag; 0 or any other value shows it.
        tag.setVisibility(1 == article.isread ? View.GONE : View.VISIBLE);
    }
}
