/*
 * Renders the empty-result row of a doctor search with the item_guahao_empty layout. init injects
 * the two views. bindData then sizes ll_view from the screen height and shows the entity's
 * emptyDesc as the message.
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

public class DoctorSearchEmptyAdapterItem extends AbsAdapterItem<DoctorForRegisterEntity.DoctorEntity> {

    @InjectView(R.id.ll_view)
    View ll_view;
    @InjectView(R.id.tv_empty_content)
    TextView tv_empty_content;

    private Activity mContext;

    public DoctorSearchEmptyAdapterItem(Activity mConext) {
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
        // data must be non-null, because its fields are read directly. With the menu hidden, 143
        // is subtracted instead of 213, so the row grows by Eutils.dip2px(213) minus
        // Eutils.dip2px(143). For example, the row grows by 210 px if those return 639 and 429.
        if(data.isHideMenu){
            ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(143));
        }else{
            ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(213));
        }
        tv_empty_content.setText(data.emptyDesc);
    }
}
