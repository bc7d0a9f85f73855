/*
 * Adapter row that shows a DistrictEntity's name. getItemLayout supplies the row layout, init
 * binds tv_district through ButterKnife (via DistrictItem$$ViewInjector), and bindData writes the
 * entity name into that view.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.finddoctor.DistrictEntity;

public class DistrictItem extends AbsAdapterItem<DistrictEntity> {

    @InjectView(R.id.tv_district)
    public TextView tv_district;

    @Override
    public int getItemLayout() {
        return R.layout.onlineprescribe_item_select_district;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(DistrictEntity entity) {
        // init must already have run on this row's view; before that, tv_district is still null.
        tv_district.setText(entity.getName());
    }
}
