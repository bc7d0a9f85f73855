/*
 * Shows one faculty search result. init binds the two TextViews through ButterKnife. bindData then
 * writes the entry's name as the title and shows the vote-disease text only when it has non-blank
 * content. init must run before bindData, or both fields are still null.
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
 * 科室item
 */
public class SearchDoctorFacultyListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.item_search_doctor_faculty_name)
    TextView mTvTitle;
    @InjectView(R.id.item_search_doctor_faculty_content)
    TextView mtvContent;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_faculty;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        if (info != null && info.getData() != null) {
            mTvTitle.setText(info.getData().getName());

            // Because of trim, a value made only of spaces, such as "  ", counts as empty and
            // hides the content view. getVoteDiseases must not return null for rows bound here.
            if (info.getData().getVoteDiseases().trim().length() > 0) {
                mtvContent.setVisibility(View.VISIBLE);
                mtvContent.setText(info.getData().getVoteDiseases());
            } else {
                mtvContent.setVisibility(View.GONE);
            }
        } else {
            // A null item or null data only shows a toast, and the views keep whatever text they
            // were last given.
            ToastUtil.longShow("数据有误");
        }


    }


}
