package com.selvotec.ptt.flow.item.card;

import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

/**
 * Card with a small icon before a styled text.
 */
public class IconContentCard extends BaseCard {

    @Override
    public int getCardLayoutId() {
        return R.layout.ptt_flowcard_icon_content;
    }

    @Override
    public void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        HelperFactory.getInstance().getImaghelper().load(card.getIconUrl(), (ImageView) cardView.findViewById(R.id.iv_card_icon));
        CardTextStyle.apply((TextView) cardView.findViewById(R.id.tv_card_content), card.getContent(),
                card.getContentOverstriking(), card.getContentColor(), card.getContentSize());
    }
}
