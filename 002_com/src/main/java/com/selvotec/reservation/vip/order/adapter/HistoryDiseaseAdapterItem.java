/*
 * List row for a HistoryDiseaseEntity.DiseaseInfo. getItemLayout gives the base AbsAdapterItem its
 * layout id, init binds the row's views, and bindData draws the name and checked state. init must
 * run on a row view before bindData, because the fields stay null until injection.
 */
package com.selvotec.reservation.vip.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

public class HistoryDiseaseAdapterItem extends AbsAdapterItem<HistoryDiseaseEntity.DiseaseInfo> {


    private LayoutInflater mInflate;
    private Context mContext;

    public HistoryDiseaseAdapterItem(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_history_disease_listview_item;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @InjectView(R.id.iv_checked)
    ImageView ivChecked;
    @InjectView(R.id.iv_unchecked)
    ImageView ivUnchecked;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.ll_item)
    LinearLayout llItem;

    @Override
    public void init(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    public void bindData(HistoryDiseaseEntity.DiseaseInfo item) {
        tvDiseaseName.setText(item.diseaseConditionName);
        // Exactly one icon is visible per row, and GONE removes the other from the layout. Both
        // branches set both icons, so a reused row never keeps the previous item's state.
        if (item.isChecked) {
            ivChecked.setVisibility(View.VISIBLE);
            ivUnchecked.setVisibility(View.GONE);
        } else {
            ivChecked.setVisibility(View.GONE);
            ivUnchecked.setVisibility(View.VISIBLE);
        }


    }
}
