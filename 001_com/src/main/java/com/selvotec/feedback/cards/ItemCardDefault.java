/*
 * Provides a fallback card on BaseCard that inflates the feedback_tpl_type_default_item child
 * layout and binds no data, so it shows only that layout's fixed content.
 */
package com.selvotec.feedback.cards;

import android.support.annotation.NonNull;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;

public class ItemCardDefault extends BaseCard {

    public ItemCardDefault(@NonNull FeedbackFlowActivity activity)
    {
        // Passes the host activity and the value 1 to BaseCard.
        super(activity, 1);
    }

    @Override
    protected int getChildLayoutId()
    {
        return R.layout.feedback_tpl_type_default_item;
    }

    /**
     * Binding does nothing, so each reuse shows the same static layout.
     */
    @Override
    protected void onBindData(@NonNull ItemMessage itemObj, int pos)
    {

    }

    @Override
    protected void onCreatedView(View viewGroup)
    {

    }
}
