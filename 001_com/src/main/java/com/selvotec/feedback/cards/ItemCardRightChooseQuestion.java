/*
 * Shows a chosen question as a BaseCard using the layout card_item_choose_order_question:
 * onCreatedView finds three text views and onBindData fills them from the PostEntity's tplData,
 * with the question text and, when otherInfo is present, its sourceInfo and a sourceTip:sourceId
 * line.
 */
package com.selvotec.feedback.cards;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;

public class ItemCardRightChooseQuestion extends BaseCard {
    private TextView questionNameTv;
    private TextView orderInfoTv;
    private TextView orderIdTv;

    public ItemCardRightChooseQuestion(@NonNull FeedbackFlowActivity activity) {
        super(activity, 2);
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.card_item_choose_order_question;
    }

    @Override
    protected void onBindData(@NonNull ItemMessage itemMessage, int position) {
        final CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
        if (entity != null && entity.tplData != null) {
            CustomerListEntity.TPLData data = entity.tplData;
            questionNameTv.setText(data.text);
            if (entity.tplData.otherInfo != null) {
                orderInfoTv.setText(data.otherInfo.sourceInfo);
                // Example: sourceTip "No" and sourceId "42" show as "No:42"; a null part prints as
                // "null".
                orderIdTv.setText(data.otherInfo.sourceTip + ":" + data.otherInfo.sourceId);
            } else {
                orderInfoTv.setText("");
                orderIdTv.setText("");
            }
        } else {
            // Without tplData only the question line is cleared; the two order lines keep whatever
            // an earlier bind set.
            questionNameTv.setText("");
        }
    }

    @Override
    protected void onCreatedView(View v) {
        questionNameTv = (TextView) v.findViewById(R.id.question_name_tv);
        orderInfoTv = (TextView) v.findViewById(R.id.order_info_tv);
        orderIdTv = (TextView) v.findViewById(R.id.order_id_tv);
    }

}
