/*
 * Binds one group heading string to a text view that init marks as not clickable; no click
 * listener is attached to the row.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class VipSelectAreaGroupItem extends AbsAdapterItem<String> {

    TextView groupView;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_booking_area_group_item;
    }

    @Override
    public void init(View contentView) {
        groupView = (TextView)contentView.findViewById(R.id.vip_booking_area_area_group_text_view);
        groupView.setClickable(false);
    }

    @Override
    public void bindData(String data) {
        groupView.setText(data);;
    }
}
