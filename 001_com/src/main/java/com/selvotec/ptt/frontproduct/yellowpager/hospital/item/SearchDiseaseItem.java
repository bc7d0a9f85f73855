package com.selvotec.ptt.frontproduct.yellowpager.hospital.item;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchDIseaseEntity;

/**
 * A row of the 医院疾病 search results: its name.
 */
public class SearchDiseaseItem extends AbsAdapterItem<SearchDIseaseEntity.DiseaseInfo> {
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
    public void bindData(SearchDIseaseEntity.DiseaseInfo data) {
        mTvName.setText(data.getDiseasename());
    }
}
