/*
 * Binds one area entry to a row in the key list layout, showing its name in area_text_item.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.pediatrics.doctor.entity.AreaEntity;

public class ChangeAreaKeyAdapterItem extends AbsAdapterItem<AreaEntity> {

    private TextView tv;

    @Override
    public int getItemLayout() {
        return R.layout.pediatrics_change_area_key_item;
    }

    @Override
    public void init(View view) {
        // init must run before bindData, which writes to this view.
        tv = (TextView)view.findViewById(R.id.area_text_item);
    }

    @Override
    public void bindData(AreaEntity data) {
        tv.setText(data.name);
    }
}
