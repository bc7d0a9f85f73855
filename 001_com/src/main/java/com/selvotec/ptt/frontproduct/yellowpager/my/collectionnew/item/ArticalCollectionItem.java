/*
 * Binds an article entity into the shared row: the title goes into the header, author and hospital
 * into the body, and time and hits into the footer. It then hands off to the base binding, which
 * registers the row. A null entity binds nothing.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.text.Html;

import com.selvotec.ptt.collectionnew.entity.ArticalCollectionEntity;

public class ArticalCollectionItem extends CollectionBaseItem<ArticalCollectionEntity.ContentEntity> {
    @Override
    public void bindData(ArticalCollectionEntity.ContentEntity contentEntity) {
        if (contentEntity != null) {
            ArticalCollectionEntity.ContentEntity data = contentEntity;
            // Html.fromHtml turns markup in the title into styled text instead of showing the
            // tags.
            item_header.setText(Html.fromHtml(data.getTitle()));
            String authorAndHospital = data.getAuthorAndHospital();
            // A null value clears whatever text item_body had before.
            if (authorAndHospital != null) {
                item_body.setText(authorAndHospital);
            } else {
                item_body.setText("");
            }
            item_foot.setText(data.getTimaAndHits());
            super.bindData(contentEntity);
        }
    }
}
