/*
 * Binds one disease search result to its row. init injects the two text views. bindData sets the
 * disease name as the title and a line of recommended hospital and doctor counts. A null item or
 * null data shows a long toast and returns.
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

public class SearchDoctorDiseaseListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.item_search_doctor_disease_title)
    TextView mTvDiseaseTitle;

    @InjectView(R.id.item_search_doctor_disease_content)
    TextView mTvDiseaseContent;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_disease;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);

    }

    @Override
    public void bindData( SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        if (info == null || info.getData() == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        mTvDiseaseTitle.setText(info.getData().getName());
        // The counts are concatenated unchecked, e.g. 12 and 30 give "推荐医院：12家医院  推荐医生：30位医生".
        mTvDiseaseContent.setText("推荐医院：" + info.getData().getHospitalCount() + "家医院  推荐医生：" + info.getData().getDoctorCount() + "位医生");

    }
}
