/*
 * List row for one province name in the area picker. bindData stores the name, and a click returns
 * it to the host activity as the result and closes the screen.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份或者医院名字
 */
public class SelectAreaChildItem extends AbsAdapterItem<String> implements View.OnClickListener {
    Activity mContext;
    TextView mChildView;
    /**
     * Keeps the last bound name so that a click reports the name this row currently shows.
     */
    String mCityName;

    public SelectAreaChildItem(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.pre_booking_area_province_faculty_item;
    }

    @Override
    public void init(View contentView) {
        mChildView = (TextView) contentView.findViewById(R.id.pre_booking_area_province_hospital_text_view);
        mChildView.setOnClickListener(this);
    }

    @Override
    public void bindData(String name) {
        mCityName = name;
        mChildView.setText(name);
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectAreaChildItem", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent();
        intent.putExtra("areaName", mCityName);
        // Rows built by this class are always sent as type "2". The fragment gives "1" only to
        // names that are in its hot-city list.
        intent.putExtra("type", "2");// 1级为市别，2级为省分
        mContext.setResult(10, intent);

        // Build.VERSION.SDK is a string, so it is parsed before the comparison. The custom exit
        // animation is set only on API level 5 and above. onBackPressed then closes the picker
        // with the result set above.
        if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
            mContext.overridePendingTransition(R.anim.pre_booking_select_area_fixation,
                    R.anim.pre_booking_select_area_to_out);
        }
        mContext.onBackPressed();
    }
}
