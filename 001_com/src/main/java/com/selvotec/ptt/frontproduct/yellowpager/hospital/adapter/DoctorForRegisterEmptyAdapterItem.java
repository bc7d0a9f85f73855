/*
 * Shows a blank placeholder row in a register list and ignores the bound entity. init injects
 * ll_view from the inflated ptt_layout_online_empty layout. bindData then stretches that view to a
 * minimum height taken from the screen height. bindData uses ll_view, so init must run on the
 * item's view first.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterContentEntity;

public class DoctorForRegisterEmptyAdapterItem extends AbsAdapterItem<DoctorForRegisterContentEntity.DoctorForRegisterEntity> {

    @InjectView(R.id.ll_view)
    View ll_view;

    private Context mContext;

    public DoctorForRegisterEmptyAdapterItem(Context mConext) {
        this.mContext = mConext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_layout_online_empty;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this,view);
    }

    @Override
    public void bindData(DoctorForRegisterContentEntity.DoctorForRegisterEntity data) {
        // If getScreenHeight returns 1920 and Eutils.dip2px(136) returns 408, the minimum height
        // becomes 1512. data may be null, since it is never read.
        ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(136));
    }
}
