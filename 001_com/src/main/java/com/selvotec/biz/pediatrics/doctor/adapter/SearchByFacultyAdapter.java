/*
 * Binds one faculty entry to a list row: init looks up the single TextView once, and bindData
 * fills it with the faculty name.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.pediatrics.doctor.entity.FacultysEntity;

public class SearchByFacultyAdapter extends AbsAdapterItem<FacultysEntity.Content> {

    private TextView falcutyName;

    @Override
    public int getItemLayout() {
        return R.layout.layout_adapter_serach_by_falcuty;
    }

    @Override
    public void init(View contentView) {
        falcutyName = (TextView) contentView.findViewById(R.id.biz_falcuty_name);
    }

    @Override
    public void bindData(FacultysEntity.Content content) {
        // A null entry leaves the row showing its earlier text.
        if (content != null) {
            falcutyName.setText(content.facultyName);
        }
    }
}
