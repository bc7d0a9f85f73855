/*
 * Shows one medicine search result. init binds the views through ButterKnife, and bindData puts
 * the medicine name in the title. The content line shows the medicine count, wrapped in a label
 * and a unit suffix.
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
 * 药品 item
 */
public class SearchDoctorMedicineListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.item_search_doctor_medicine_title)
    TextView mTvMedicineTitle;
    @InjectView(R.id.item_search_doctor_medicine_content)
    TextView mTvMedicineContent;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_search_doctor_medicine;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(SearchDoctorEntity.ContentEntity.ItemsEntity info) {
        if (info != null && info.getData() != null) {
            mTvMedicineTitle.setText(info.getData().getMedicinename());
            // The count is inserted as raw text: "12" gives the label, then 12, then the unit. A
            // null count prints "null".
            mTvMedicineContent.setText("药品种类："+info.getData().getMedicinecnt()+"种");
        }else {
            // As in the other items, a null item or null data only shows a toast and leaves
            // earlier text in place.
            ToastUtil.longShow("数据有误");
        }
    }


}
