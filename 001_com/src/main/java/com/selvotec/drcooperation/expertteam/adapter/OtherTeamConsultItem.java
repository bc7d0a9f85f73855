package com.selvotec.drcooperation.expertteam.adapter;

import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.drcooperation.expertteam.entity.DoctorTeamConsultEntity;

/**
 * Row of one team consultation for the list frameworks and the team page: the same row as
 * ItemTeamConsult, which fills it.
 */
public class OtherTeamConsultItem extends ListViewItem {
    private final ItemTeamConsult mItem = new ItemTeamConsult();

    @Override
    public int getLayoutId() {
        return mItem.getItemLayout();
    }

    @Override
    public void onViewCreated(View convertView) {
        mItem.init(convertView);
    }

    @Override
    public void onDataBind(Object data, int position) {
        mItem.bindData((DoctorTeamConsultEntity) data);
    }
}
