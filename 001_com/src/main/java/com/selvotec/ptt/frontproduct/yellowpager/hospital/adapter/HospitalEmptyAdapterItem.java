/*
 * Shows the no-matching-hospital row in a hospital list. init injects the views of
 * item_guahao_empty. bindData ignores its entity, stretches ll_view to the screen height minus
 * Eutils.dip2px(143) plus Eutils.getStatusBarHeight, and sets a fixed message.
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
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalInfoEntity;

public class HospitalEmptyAdapterItem extends AbsAdapterItem<HospitalInfoEntity> {

    @InjectView(R.id.ll_view)
    View ll_view;
    @InjectView(R.id.tv_empty_content)
    TextView tv_empty_content;

    private Activity mContext;

    public HospitalEmptyAdapterItem(Activity mConext) {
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
    public void bindData(final HospitalInfoEntity data) {
        ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(143)+Eutils.getStatusBarHeight(mContext));
        // The fixed text reads roughly "Sorry, currently no hospitals match the criteria".
        tv_empty_content.setText("对不起，暂无符合条件的医院");
    }
}
