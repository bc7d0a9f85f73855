/*
 * Fills a clinic row: the name goes in the header and the hospital-and-doctor text in the body.
 * The body is hidden when that text is null or empty, the foot is always hidden, and the base
 * binding then runs.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.view.View;

import com.selvotec.ptt.collectionnew.entity.OfficeCollectionEntity;

import org.apache.commons.lang.StringUtils;

/**
 * @description 诊所收藏
 */
public class OfficeCollectionItemAdapter extends CollectionBaseItemAdapter<OfficeCollectionEntity.ContentEntity> {
    @Override
    public int getItemLayout() {
        return super.getItemLayout();
    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    @Override
    public void bindData(OfficeCollectionEntity.ContentEntity contentEntity) {
        // A null name leaves the header empty; the row is still bound.
        if (null != contentEntity) {
            item_header.setText(contentEntity.getName() == null ? "" : contentEntity.getName());
            // isEmpty covers both null and "", so an empty string hides the body as well.
            if (StringUtils.isEmpty(contentEntity.getHospitalAddDoctor())) {
                item_body.setVisibility(View.GONE);
            } else {
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(contentEntity.getHospitalAddDoctor());
            }

            //第三行
            item_foot.setVisibility(View.GONE);
            // Reached only for a non-null entity. The base call registers the row and syncs the
            // checkbox.
            super.bindData(contentEntity);
        }
    }
}
