package com.selvotec.biz.netconsult.item;

import android.content.Context;
import android.view.View;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;

public class TopSpeedServiceLineItem extends ListViewItem {

    private Context context;

    public TopSpeedServiceLineItem(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_top_speed_consult_service_line;
    }

    @Override
    protected void onViewCreated(View view) {
    }

    @Override
    protected void onDataBind(Object data, int position) {

    }
}
