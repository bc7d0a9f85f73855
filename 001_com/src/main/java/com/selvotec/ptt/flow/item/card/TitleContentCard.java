package com.selvotec.ptt.flow.item.card;

import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Card with a styled title and a styled text under it.
 */
public class TitleContentCard extends BaseCard {

    @Override
    public int getCardLayoutId() {
        return R.layout.ptt_flowcard_title_content;
    }

    @Override
    public void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        CardTextStyle.apply((TextView) cardView.findViewById(R.id.tv_card_title), card.getTitle(),
                card.getTitleOverstriking(), card.getTitleColor(), card.getTitleSize());
        CardTextStyle.apply((TextView) cardView.findViewById(R.id.tv_card_content), card.getContent(),
                card.getContentOverstriking(), card.getContentColor(), card.getContentSize());
    }
}
