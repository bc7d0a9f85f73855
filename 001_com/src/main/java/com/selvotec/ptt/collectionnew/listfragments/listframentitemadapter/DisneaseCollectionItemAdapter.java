/*
 * Fills a disease row: the disease name goes in the header and the foot is always hidden. The body
 * shows the doctor-count text, or is hidden when that text is empty.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.view.View;

import com.selvotec.ptt.collectionnew.entity.DisneaseCollectionEntity;

import org.apache.commons.lang.StringUtils;

/**
 * Description：疾病
 */
public class DisneaseCollectionItemAdapter extends
        CollectionBaseItemAdapter<DisneaseCollectionEntity.ContentEntity> {

    @Override
    public void bindData(DisneaseCollectionEntity.ContentEntity contentEntity) {
        // StringUtils.isEmpty treats null and "" alike. An entity without a name is skipped
        // entirely, so the base bindData never runs for it.
        if (contentEntity != null && !StringUtils.isEmpty(contentEntity.getName())) {
            DisneaseCollectionEntity.ContentEntity content = contentEntity;
            //疾病名称
            item_header.setText(content.getName());
            item_foot.setVisibility(View.GONE);
            if (StringUtils.isEmpty(content.getSpaceDoctorCntString())) {
                item_body.setVisibility(View.GONE);
            } else {
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(content.getSpaceDoctorCntString());
            }
            super.bindData(contentEntity);
        }
    }
}
