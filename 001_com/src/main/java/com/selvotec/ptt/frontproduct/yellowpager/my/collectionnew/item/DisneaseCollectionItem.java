/*
 * Binds a disease entity: the name goes into the header, the footer is hidden, and the body shows
 * the doctor-count string or is hidden when that string is empty. An entity that is null or has an
 * empty name is not bound, and its row is not registered.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.view.View;

import com.selvotec.ptt.collectionnew.entity.DisneaseCollectionEntity;

import org.apache.commons.lang.StringUtils;

public class DisneaseCollectionItem extends CollectionBaseItem<DisneaseCollectionEntity.ContentEntity> {
    @Override
    public void bindData(DisneaseCollectionEntity.ContentEntity contentEntity) {
        if (contentEntity != null && !StringUtils.isEmpty(contentEntity.getName())) {
            DisneaseCollectionEntity.ContentEntity data=contentEntity;
            item_header.setText(data.getName());
            item_foot.setVisibility(View.GONE);
            if (StringUtils.isEmpty(data.getSpaceDoctorCntString())) {
                item_body.setVisibility(View.GONE);
            }else {
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(data.getSpaceDoctorCntString());
            }
            // Runs after the text is set and registers the row with CollectionList.
            super.bindData(contentEntity);
        }
    }
}
