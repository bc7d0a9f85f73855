/*
 * Shows an ad entry in search results with a title, content text and up to two tags. init must run
 * before bindData, which reads the entry's data and passes tags 0 and 1 to setTag, where an empty
 * tag hides its view.
 */
package com.selvotec.ptt.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

/**
 * 搜索专家问ad Item
 */

public class SearchDoctorAdListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.tv_hotline_title)
    TextView tvTitle;
    @InjectView(R.id.tv_hotline_tag_1)
    TextView tvTag1;
    @InjectView(R.id.tv_hotline_tag_2)
    TextView tvTag2;
    @InjectView(R.id.tv_hotline_content)
    TextView tvContent;

    @Override
    public int getItemLayout() {
        return R.layout.biz_hotline_ad_list_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity itemsEntity) {
        tvTitle.setText(itemsEntity.getData().getTitle());
        tvContent.setText(itemsEntity.getData().getContent());
        // Tags 0 and 1 fill the two tag views in order; the row has no view for any further tag.
        setTag(tvTag1, itemsEntity.getData().getTag(0));
        setTag(tvTag2, itemsEntity.getData().getTag(1));
    }

    private void setTag(TextView tvTag, String tag) {
        // An empty tag hides its view, and a non-empty tag makes it visible again, so a reused
        // row shows it once more.
        if (TextUtils.isEmpty(tag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(tag);
            tvTag.setVisibility(View.VISIBLE);
        }
    }
}
