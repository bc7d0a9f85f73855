package com.selvotec.ptt.frontproduct.yellowpager.hospital.item;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchSectionEntity;

/**
 * A row of the 医院科室 search results: its name.
 */
public class SearchSectionItem extends AbsAdapterItem<SearchSectionEntity.Content> {
    private TextView mTvName;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_name;
    }

    @Override
    public void init(View itemView) {
        mTvName = (TextView) itemView.findViewById(R.id.tv_search_name);
    }

    @Override
    public void bindData(SearchSectionEntity.Content data) {
        mTvName.setText(data.getFacultyname());
    }
}
