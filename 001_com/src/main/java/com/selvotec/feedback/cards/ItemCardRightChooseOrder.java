/*
 * Shows one chosen order as a BaseCard using the layout card_item_choose_order. onCreatedView
 * looks up the four text views once, and onBindData fills them from the PostEntity in each
 * ItemMessage, reading title, sourceType, sourceAmount, time and sourceStatus, the fields
 * ItemCardOrderList.showLocalOrderItem writes.
 */
package com.selvotec.feedback.cards;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.utils.Str;

public class ItemCardRightChooseOrder extends BaseCard {
    private TextView orderNameTv;
    private TextView orderTypeTv;
    private TextView orderTimeTv;
    private TextView payStatusTv;

    public ItemCardRightChooseOrder(@NonNull FeedbackFlowActivity activity) {
        super(activity, 2);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.card_item_choose_order;
    }

    @Override
    protected void onBindData(@NonNull ItemMessage itemMessage, int position) {
        // itemObj must be a PostEntity or null; any other type throws on the cast.
        CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
        if (entity != null && entity.tplData != null) {
            orderNameTv.setText(entity.tplData.title);
            // Example: sourceType "A" and sourceAmount "10" show as "A | 10"; a null part prints
            // as "null".
            orderTypeTv.setText(entity.tplData.sourceType + " | " + entity.tplData.sourceAmount);
            orderTimeTv.setText(entity.tplData.time);
            payStatusTv.setText(entity.tplData.sourceStatus);
            // An empty status is made INVISIBLE, which keeps the label's space in the layout.
            if(Str.notEmpty(entity.tplData.sourceStatus))payStatusTv.setVisibility(View.VISIBLE);
            else payStatusTv.setVisibility(View.INVISIBLE);
            // Only the fixed status string, the same one ItemCardOrderList checks, gets orange
            // text and border; every other status, empty included, gets gray.
            if ("\u5f85\u652f\u4ed8".equals(entity.tplData.sourceStatus)) {
                payStatusTv.setTextColor(Color.parseColor("#ff8c28"));
                payStatusTv.setBackgroundResource(R.drawable.shape_bg_corner1_ff8c28);
            } else {
                payStatusTv.setTextColor(Color.parseColor("#9b9b9b"));
                payStatusTv.setBackgroundResource(R.drawable.shape_bg_corner_bababa);
            }
        } else {
            // Without tplData the order lines are cleared, so nothing is left over from an
            // earlier bind.
            orderNameTv.setText("");
            orderTypeTv.setText("");
            orderTimeTv.setText("");
            payStatusTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreatedView(View v) {
        // onBindData uses these fields without null checks, so they must be set before any bind.
        orderNameTv = (TextView) v.findViewById(R.id.order_name_tv);
        orderTypeTv = (TextView) v.findViewById(R.id.order_type_tv);
        payStatusTv = (TextView) v.findViewById(R.id.pay_status_tv);
        orderTimeTv = (TextView) v.findViewById(R.id.order_time_tv);
    }

}
