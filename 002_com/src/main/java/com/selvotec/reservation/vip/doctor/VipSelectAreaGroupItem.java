/*
 * List row showing a group heading in the area picker; it only displays the text it is bound to.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;

public class VipSelectAreaGroupItem extends AbsAdapterItem<String> {

    TextView groupView;

    @Override
    public int getItemLayout() {
        return R.layout.biz_vip_booking_area_group_item;
    }

    @Override
    public void init(View contentView) {
        groupView = (TextView) contentView.findViewById(R.id.vip_booking_area_area_group_text_view);
        // Marked not clickable, so taps on a heading are not handled by this view, unlike the city
        // rows.
        groupView.setClickable(false);

    }

    @Override
    public void bindData(String item) {
        groupView.setText(item);
    }
}
