/*
 * Fills the list area with an empty registration row whose height depends on how the hosting
 * Activity was started. bindData reads the Intent extra "from" and ignores the bound entity
 * entirely. tv_empty_content is injected but never set here, so it keeps the layout's text.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterEntity;

public class GuaHaoEmptyAdapterItem extends AbsAdapterItem<DoctorForRegisterEntity.DoctorEntity> {

    @InjectView(R.id.ll_view)
    View ll_view;
    @InjectView(R.id.tv_empty_content)
    TextView tv_empty_content;

    private Activity mContext;

    public GuaHaoEmptyAdapterItem(Activity mConext) {
        this.mContext = mConext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_guahao_empty;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this,view);
    }

    @Override
    public void bindData(final DoctorForRegisterEntity.DoctorEntity data) {
        // Only the strings "1" and "2" select the smaller offset of 168; a missing extra (null) or
        // any other value takes 213. Both branches add Eutils.getStatusBarHeight back. For
        // example, screen height 1920, dip2px(168) 504 and a status bar of 72 give 1920 - 504 + 72
        // = 1488.
        if(!"1".equals(mContext.getIntent().getStringExtra("from")) && !"2".equals(mContext.getIntent().getStringExtra("from"))){
            ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(213)+ Eutils.getStatusBarHeight(mContext));
        }else{
            ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(168)+ Eutils.getStatusBarHeight(mContext));
        }
    }
}
