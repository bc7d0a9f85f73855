/*
 * Binds one article search result to its row. init injects the text views. bindData writes the
 * title, content, doctor name, a line joining hospital and read count, and a paid label. A null
 * item or null data shows a long toast and returns before any view changes.
 */
package com.selvotec.ptt.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import java.text.DecimalFormat;

public class SearchDoctorArticleListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.tv_search_doctor_article_title)
    TextView mTvArticleTitle;

    @InjectView(R.id.tv_search_doctor_article_content)
    TextView mTvActicleContent;

    @InjectView(R.id.tv_search_doctor_name)
    TextView mTvName;

    @InjectView(R.id.tv_search_doctor_price)
    TextView tvSearchDoctorPrice;
    @InjectView(R.id.tv_search_doctor_hospital)
    TextView tvSearchDoctorHospital;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_article;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);

    }

    @Override
    public void bindData( SearchDoctorEntity.ContentEntity.ItemsEntity info ) {
        if (info == null || info.getData() == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        mTvArticleTitle.setText(info.getData().getTitle());
        mTvActicleContent.setText(info.getData().getContent());
        mTvName.setText(info.getData().getDoctorName());
        String hospitalName = "";
        if (!TextUtils.isEmpty(info.getData().getHospitalName())) {
            // The hospital name carries a trailing space only when present, so without it the
            // read-count text starts the line directly.
            hospitalName = info.getData().getHospitalName() + " ";
        }
        // A missing read count shows the hospital name alone; more than four
        // characters is shown in ten-thousands with one decimal, e.g. "25000" gives 2.5.
        if (info.getData().getReadCount() == null) {
            tvSearchDoctorHospital.setText(hospitalName);
        } else if (info.getData().getReadCount().length() > 4) {
            double readCount = Double.parseDouble(info.getData().getReadCount());
            DecimalFormat mFormat = new DecimalFormat("#.0");
            tvSearchDoctorHospital.setText( hospitalName + mFormat.format(readCount / 10000) + "万人已读");
        } else {
            // An empty (non-null) count also lands here and shows just "人已读" after the hospital
            // name.
            tvSearchDoctorHospital.setText( hospitalName + info.getData().getReadCount() + "人已读");
        }

        // Only a non-empty price other than the exact text "0.0" counts as paid. Prices such as
        // "0" or "0.00" still show "付费".
        if (!TextUtils.isEmpty(info.getData().price) && !"0.0".equals(info.getData().price)){
            tvSearchDoctorPrice.setText("付费");
        } else {
            tvSearchDoctorPrice.setText("");
        }

    }
}
