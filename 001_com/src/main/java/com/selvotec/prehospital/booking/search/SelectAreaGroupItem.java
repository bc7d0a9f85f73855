/*
 * Header row of the area list, showing one area name.
 */
package com.selvotec.prehospital.booking.search;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class SelectAreaGroupItem extends AbsAdapterItem<String> {
    TextView groupView;
    @Override
    public int getItemLayout() {
        return R.layout.pre_booking_area_group_item;
    }

    @Override
    public void init(View contentView) {
        groupView = (TextView) contentView.findViewById(R.id.pre_booking_area_area_group_text_view);
        // The text view is made non-clickable, so tapping a header picks nothing and only province
        // rows and grid cells make a choice.
        groupView.setClickable(false);
    }

    @Override
    public void bindData(String area) {
        groupView.setText(area);
    }
}
