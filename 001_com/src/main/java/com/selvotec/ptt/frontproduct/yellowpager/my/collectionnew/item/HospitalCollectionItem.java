package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.ptt.collectionnew.entity.HospitalCollectionEntity;

import org.apache.commons.lang.StringUtils;

public class HospitalCollectionItem extends CollectionBaseItem<HospitalCollectionEntity.ContentEntity> {

    @Override
    public int getItemLayout() {
        return R.layout.ptt_collection_base_item;
    }

    @Override
    public void init(View contentView) {
        super.init(contentView);
    }

    @Override
    public void bindData(HospitalCollectionEntity.ContentEntity contentEntity) {
        // Requires a non-null entity; otherwise the row is not bound or registered. A null name
        // leaves the header empty.
        if (contentEntity != null) {
            HospitalCollectionEntity.ContentEntity data = contentEntity;
            if (contentEntity.getName() != null) {
                item_header.setText(data.getName());
            }else{
                // A null name clears the header so a recycled row shows no earlier entity's name.
                item_header.setText("");
            }
            // Visibility is set on both branches because a recycled row may still show an earlier
            // entity's text.
            if (data.getGradeAndDoctor() == null) {
                item_body.setVisibility(View.GONE);
            }else{
                item_body.setVisibility(View.VISIBLE);
                item_body.setText(data.getGradeAndDoctor());
            }
            if (StringUtils.isEmpty(data.getAddress())) {
                item_foot.setVisibility(View.GONE);
            } else {
                item_foot.setVisibility(View.VISIBLE);
                // The address is prefixed with a label. An empty or null address hides the footer
                // instead.
                item_foot.setText("地址：" + data.getAddress());
            }
            super.bindData(contentEntity);
        }
    }
}
