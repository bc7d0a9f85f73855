/*
 * Binds the time text and the card container of a CardItemView by resource id through ButterKnife,
 * failing if either view is absent, and reset nulls both fields.
 */
package com.selvotec.ptt.flow.item;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CardItemView$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, CardItemView target, Object source)
    {
        target.mItemFlowTimeTv = (TextView) finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
        target.mLlCardContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_card_container, "field 'mLlCardContainer'");
    }

    public static void reset(CardItemView target)
    {
        target.mItemFlowTimeTv = null;
        target.mLlCardContainer = null;
    }

}
