/*
 * Fills a hospital row with its name, a grade-and-doctor line and its address. The body or foot is
 * hidden when its data is missing, and the entity is then handed to the base bindData.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.ptt.collectionnew.entity.HospitalCollectionEntity;

import org.apache.commons.lang.StringUtils;

/**
 * Description：医院
 */
public class HospitalCollectionItemAdapter extends
        CollectionBaseItemAdapter<HospitalCollectionEntity.ContentEntity> {
    /**
     * Returns the same layout as the base class, so hospital rows share the common row views.
     */
    @Override
    public int getItemLayout() {
        return R.layout.ptt_collection_base_item;
    }

    @Override
    public void init(View view) {
        super.init(view);
    }

    @Override
    public void bindData(HospitalCollectionEntity.ContentEntity contentEntity) {
        if (contentEntity != null) {
            HospitalCollectionEntity.ContentEntity content = contentEntity;
            // A null name leaves the header empty; the row is still bound.
            if (content.getName() != null) {
                item_header.setText(content.getName());
            } else {
                item_header.setText("");
            }
            // Only null hides the body; an empty string still shows a visible, blank line.
            if (content.getGradeAndDoctor() == null) {
                item_body.setVisibility(View.GONE);
            } else {
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(content.getGradeAndDoctor());
            }
            if (StringUtils.isEmpty(content.getAddress())) {
                item_foot.setVisibility(View.GONE);
            } else {
                item_foot.setVisibility(View.VISIBLE);
                // For an address "No. 1 Road" the foot reads "地址：No. 1 Road". The label is added
                // only when the address is non-empty.
                item_foot.setText("地址：" + content.getAddress());
            }
            super.bindData(contentEntity);
        }
    }
}
