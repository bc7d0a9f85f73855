package com.selvotec.biz.netconsult.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.netconsult.entity.ServiceChooseEntity;

public class TopSpeedServiceTitleItem extends ListViewItem {

    TextView tvTitle;
    private Context context;

    public TopSpeedServiceTitleItem(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_top_speed_consult_service_title;
    }

    @Override
    protected void onViewCreated(View view) {
        tvTitle = (TextView) view.findViewById(R.id.title);
    }

    @Override
    protected void onDataBind(Object data, int position) {

        ServiceChooseEntity.Product productItem = (ServiceChooseEntity.Product) data;
        tvTitle.setText(productItem.getTitle());
    }
}
