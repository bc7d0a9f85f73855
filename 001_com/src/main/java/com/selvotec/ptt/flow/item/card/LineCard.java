package com.selvotec.ptt.flow.item.card;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * A separating line; its height is halved into dp like the text sizes, its colour used when it
 * starts with '#'.
 */
public class LineCard extends BaseCard {

    @Override
    public int getCardLayoutId() {
        return R.layout.ptt_flowcard_line;
    }

    @Override
    public void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        try {
            float height = Float.parseFloat(card.getLineHeight()) / 2.0f;
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics())));
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(card.getLineColor()) && card.getLineColor().startsWith("#")) {
            cardView.setBackgroundColor(Color.parseColor(card.getLineColor()));
        }
    }
}
