/*
 * Shows an update row whose time text is the device's current time at bind; the data and position
 * arguments are not read.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UpdateItem extends BaseItem {

    @InjectView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_upadte;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        // A new formatter per bind gives year.month.day hours:minutes text, so each rebind shows
        // the moment of that bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        String time = sdf.format(Calendar.getInstance().getTime());
        tvTime.setText(time);
    }
}
