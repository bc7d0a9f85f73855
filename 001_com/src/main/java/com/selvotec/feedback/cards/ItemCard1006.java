/*
 * Binds an order card: it shows the order title, type with amount, time and payment status from
 * the item's tplData, plus an optional timestamp row. onViewCreated finds the views once, and
 * onDataBind fills them for each item, ignoring data that is not an ItemMessage or has no tplData.
 */
package com.selvotec.feedback.cards;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.utils.Str;

public class ItemCard1006 extends ListViewItem {

    private TextView orderNameTv;
    private TextView orderTypeTv;
    private TextView payStatusTv;
    private TextView orderTimeTv;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.card_item_1006;
    }

    @Override
    protected void onViewCreated(View view) {
        orderNameTv = view.findViewById(R.id.order_name_tv);
        orderTypeTv = view.findViewById(R.id.order_type_tv);
        payStatusTv = view.findViewById(R.id.pay_status_tv);
        orderTimeTv = view.findViewById(R.id.order_time_tv);
        tvTime = view.findViewById(R.id.dc_tpl_datatime);
    }

    @Override
    protected void onDataBind(Object data, int pos) {
        if (data instanceof ItemMessage) {
            ItemMessage itemMessage = (ItemMessage) data;

            CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;

            if (entity == null || entity.tplData == null) return;

            // A showTime of "2" hides the timestamp; any other value, including null, shows
            // formatTime.
            if ("2".equals(entity.showTime)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(entity.formatTime);
            }
            orderNameTv.setText(entity.tplData.title);
            // Joined as written, so a missing field appears as "null" in the text, for example
            // "null | 12".
            orderTypeTv.setText(entity.tplData.sourceType + " | " + entity.tplData.sourceAmount);
            orderTimeTv.setText(entity.tplData.time);
            payStatusTv.setText(entity.tplData.sourceStatus);
            if (Str.notEmpty(entity.tplData.sourceStatus)) {
                payStatusTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the status slot's space, so the row layout does
                // not shift.
                payStatusTv.setVisibility(View.INVISIBLE);
            }
            // Only this exact status string gets the orange style; every other value, including
            // empty, gets the gray one.
            if ("待支付".equals(entity.tplData.sourceStatus)) {
                payStatusTv.setTextColor(Color.parseColor("#ff8c28"));
                payStatusTv.setBackgroundResource(R.drawable.shape_bg_corner1_ff8c28);
            } else {
                payStatusTv.setTextColor(Color.parseColor("#9b9b9b"));
                payStatusTv.setBackgroundResource(R.drawable.shape_bg_corner_bababa);
            }
        }
    }
}
