package com.selvotec.biz.netconsult.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.biz.netconsult.entity.ServiceChooseEntity;
import org.apache.commons.lang.StringUtils;

public class TopSpeedServiceChooseItem extends ListViewItem {

    TextView tvServiceTitle;
    TextView tv_price;
    ImageView ivChooseItem;
    LinearLayout llHintContainer;
    View bottomLine;
    TextView tvHits;
    private Context context;

    public TopSpeedServiceChooseItem(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.net_consult_service_choose_v1_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        tvServiceTitle = (TextView) view.findViewById(R.id.tv_service_info_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        ivChooseItem = (ImageView) view.findViewById(R.id.iv_choose_item);
        llHintContainer = (LinearLayout) view.findViewById(R.id.ll_hint_container);
        bottomLine = view.findViewById(R.id.bottom_line);
        tvHits = (TextView) view.findViewById(R.id.tv_hits);
    }

    @Override
    protected void onDataBind(Object data, int position) {

        ServiceChooseEntity.Product productItem = (ServiceChooseEntity.Product) data;
        tvServiceTitle.setText(productItem.getTitle());
        tv_price.setText(productItem.getPrice());

        // The hint text appears only when both the pay number and the end tips are non-blank,
        // and is shown as their concatenation.
        if (StringUtils.isNotBlank(productItem.getPayNumber()) && StringUtils.isNotBlank(productItem.getEndTips())) {
            tvHits.setText(productItem.getPayNumber() + productItem.getEndTips());
            tvHits.setVisibility(View.VISIBLE);
        } else {
            tvHits.setVisibility(View.GONE);
        }

        ivChooseItem.setSelected(productItem.isSelected());

        // Rows are reused, so old hint views are removed before the new ones are inflated.
        if (productItem.content != null && !productItem.content.isEmpty()) {
            llHintContainer.removeAllViews();
            llHintContainer.setVisibility(View.VISIBLE);

            int size = productItem.content.size();

            for (int i = 0; i < size; i++) {
                View itemView = View.inflate(context, R.layout.item_top_speed_consult_service_choose_hint, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvContent.setText(productItem.content.get(i));
                llHintContainer.addView(itemView);
            }

        } else {
            llHintContainer.setVisibility(View.GONE);
        }

        if (productItem.hideLine) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }
}
