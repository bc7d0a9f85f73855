/*
 * Binds an office entity into the shared row: the name goes into the header, and the
 * hospital-and-doctor text goes into the body, which is hidden when that text is empty. The footer
 * is always hidden. Layout and view injection come unchanged from CollectionBaseItem. A null
 * entity leaves the row unbound and unregistered.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.view.View;

import com.selvotec.ptt.collectionnew.entity.OfficeCollectionEntity;

import org.apache.commons.lang.StringUtils;

public class OfficeCollectionItem extends CollectionBaseItem<OfficeCollectionEntity.ContentEntity> {

    @Override
    public int getItemLayout() {
        return super.getItemLayout();
    }

    @Override
    public void init(View contentView) {
        super.init(contentView);
    }

    @Override
    public void bindData(OfficeCollectionEntity.ContentEntity contentEntity) {
        if (contentEntity != null) {
            // A null name leaves the header empty; body, footer and base binding still run.
            if (contentEntity.getName() == null) {
                item_header.setText("");
            } else {
                item_header.setText(contentEntity.getName());
            }
            // StringUtils.isEmpty treats null and an empty string alike, so either one hides the
            // body.
            if (StringUtils.isEmpty(contentEntity.getHospitalAddDoctor())) {
                item_body.setVisibility(View.GONE);
            }else {
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(contentEntity.getHospitalAddDoctor());
            }
            // Hidden on every bind, so a footer never shows from an earlier use of the view.
            item_foot.setVisibility(View.GONE);
            super.bindData(contentEntity);
        }
    }
}
