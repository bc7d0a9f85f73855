/*
 * Shows a heading row in search results: the entry's title, plus a "more" label shown only when
 * the entry's more flag equals MORE. init must run before bindData.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

/**
 * 用于搜索内容为医生，文章
 */

public class SearchDoctorAllTitleListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {
    /**
     * Flag values for the entry's more field. bindData compares only against MORE, so NO_MORE or
     * any other value hides the label.
     */
    public static final String MORE = "1";
    public static final String NO_MORE = "0";
    @InjectView(R.id.item_search_doctor_all_title)
    TextView mTvTitle;
    @InjectView(R.id.item_search_doctor_all_title_more)
    TextView mTvMore;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_all_title;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        // A null entry only shows a toast and leaves the views as the previous binding set them.
        if (info == null) {
            ToastUtil.longShow("数据有误");
        } else {
            mTvTitle.setText(info.getTitle());
            if (info.getMore().equals(MORE)) {
                mTvMore.setVisibility(View.VISIBLE);
            } else{
                mTvMore.setVisibility(View.GONE);
            }
        }
    }
}
