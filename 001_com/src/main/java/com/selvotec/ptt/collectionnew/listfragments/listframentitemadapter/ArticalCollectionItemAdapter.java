/*
 * Fills an article row of the shared collection list. The header renders the title as HTML, the
 * body shows the author-and-hospital line and the foot shows time and hits. The base class then
 * records the binding.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.text.Html;

import com.selvotec.ptt.collectionnew.entity.ArticalCollectionEntity;

/**
 * Description：文章
 */
public class ArticalCollectionItemAdapter extends
        CollectionBaseItemAdapter<ArticalCollectionEntity.ContentEntity> {
    @Override
    public void bindData(ArticalCollectionEntity.ContentEntity contentEntity) {
        // A null entity leaves the row untouched and skips the base binding. The row is then
        // neither registered with the fragment nor has its checkbox refreshed.
        if (contentEntity != null) {
            ArticalCollectionEntity.ContentEntity content = contentEntity;
            //文章题目
            item_header.setText(Html.fromHtml(content.getTitle()));
            //作者、职称、医院
            String authorAndHospital = content.getAuthorAndHospital();
            // A null author line clears whatever text the recycled row last showed.
            if (authorAndHospital != null) {
                item_body.setText(authorAndHospital);
            } else {
                item_body.setText("");
            }
            //点击数、时间
            item_foot.setText(content.getTimaAndHits());
            super.bindData(contentEntity);
        }
    }
}
