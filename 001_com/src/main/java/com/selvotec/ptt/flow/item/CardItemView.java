/*
 * Renders a flow entry made of cards. It shows the post time, styles the container by card theme
 * and fills it with one view per card built through CardFactory. initData rebuilds the container
 * on each call, and setListener does nothing.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.item.card.BaseCard;
import com.selvotec.ptt.flow.item.card.CardFactory;

import java.util.List;

public class CardItemView extends BaseItemView
{

    public CardItemView(Context context)
    {
        super(context);
    }

    @InjectView(R.id.item_flow_time_tv)
    TextView mItemFlowTimeTv;
    @InjectView(R.id.ll_card_container)
    LinearLayout mLlCardContainer;

    @Override
    protected void initData(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity,
                            ItemCommonEntity itemCommonEntity)
    {
        mItemFlowTimeTv.setText(contentEntity.getPostTime());
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.Card> cardList = contentEntity.getCardList();

        if (cardList == null || cardList.size() == 0)
        {
            // With no cards the container is emptied of earlier children and background.
            mLlCardContainer.removeAllViews();
            mLlCardContainer.setBackgroundResource(0);
            return;
        }
        //设置卡片主题样式
        if ("1".equals(contentEntity.getCardTheme()))
        {
            // Theme "1" gives a white background without a stroke; any other value, null included,
            // clears the background, since "1".equals is null-safe.
            mLlCardContainer.setBackgroundResource(R.drawable.shape_white_no_stroke);
        }
        else
        {
            mLlCardContainer.setBackgroundResource(0);
        }
        // 5 dp of top padding and 15 dp of bottom padding, converted to pixels for the device
        // density.
        mLlCardContainer.setPadding(0, DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 15));
        // Cleared before the loop so that rebinding does not append to the previous cards.
        mLlCardContainer.removeAllViews();
        for (FlowDetailEntity.FlowContentEntity.ContentEntity.Card card : cardList)
        {
            // Some cards are skipped: those whose type has no class in CardFactory.CardType, those
            // whose creation or init throws, and those whose view is null. For example, three
            // cards with one unknown type yield two child views.
            Class cardClass = CardFactory.CardType.getCardClass(card.getCardType());
            if (cardClass == null)
            {
                continue;
            }
            View cardView = null;
            // Any exception from creating or initialising a card is dropped, which leaves cardView
            // null so the check below skips that card.
            try
            {
                BaseCard baseCard = CardFactory.createCard(cardClass);
                baseCard.init(mContext, mLlCardContainer, card);
                cardView = baseCard.getCardView();
            }
            catch (Exception e)
            {
            }
            if (cardView == null)
            {
                continue;
            }
            mLlCardContainer.addView(cardView);
        }
    }

    @Override
    protected void setListener(FlowDetailEntity.FlowContentEntity.ContentEntity contentEntity, ItemCommonEntity itemCommonEntity)
    {

    }

    @Override
    protected int getViewLayoutId()
    {
        return R.layout.item_flow_card;
    }
}
