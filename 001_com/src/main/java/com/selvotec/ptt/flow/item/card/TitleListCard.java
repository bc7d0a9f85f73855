package com.selvotec.ptt.flow.item.card;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Card with a styled title and one styled line per entry of its content list.
 */
public class TitleListCard extends BaseCard {

    @Override
    public int getCardLayoutId() {
        return R.layout.ptt_flowcard_title_list;
    }

    @Override
    public void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        CardTextStyle.apply((TextView) cardView.findViewById(R.id.tv_card_title), card.getTitle(),
                card.getTitleOverstriking(), card.getTitleColor(), card.getTitleSize());
        LinearLayout list = (LinearLayout) cardView.findViewById(R.id.ll_card_list);
        if (card.getContentList() == null) {
            return;
        }
        for (FlowDetailEntity.FlowContentEntity.ContentEntity.Card.Content content : card.getContentList()) {
            TextView line = new TextView(context);
            CardTextStyle.apply(line, content.getContent(), content.getContentOverstriking(),
                    content.getContentColor(), content.getContentSize());
            list.addView(line);
        }
    }
}
