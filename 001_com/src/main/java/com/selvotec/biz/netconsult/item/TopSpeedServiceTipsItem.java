package com.selvotec.biz.netconsult.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.netconsult.entity.ServiceChooseEntity;

public class TopSpeedServiceTipsItem extends ListViewItem {

    TextView tvTip;
    private Context context;

    public TopSpeedServiceTipsItem(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_top_speed_consult_service_tips;
    }

    @Override
    protected void onViewCreated(View view) {
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
    }

    @Override
    protected void onDataBind(Object data, int position) {

        ServiceChooseEntity.Product productItem = (ServiceChooseEntity.Product) data;
        tvTip.setText(productItem.getTitle());
    }
}
