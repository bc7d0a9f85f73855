/*
 * Base for flow cards. init stores the context, inflates the subclass's layout, binds its
 * annotated fields, and then calls initView, in that order, so initView can use both the fields
 * and the context. getCardView returns null until init has run.
 */
package com.selvotec.ptt.flow.item.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvotec.ptt.flow.entity.FlowDetailEntity;

public abstract class BaseCard {

    protected View cardView;
    protected Context context;

    public void init(Context context, ViewGroup container, FlowDetailEntity.FlowContentEntity.ContentEntity.Card card) {
        this.context = context;
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // must add getCardView() to a parent itself.
        cardView = LayoutInflater.from(context).inflate(getCardLayoutId(), container, false);
        ButterKnife.inject(this, cardView);
        initView(card);
    }

    public View getCardView() {
        return cardView;
    }

    public abstract int getCardLayoutId();

    public abstract void initView(FlowDetailEntity.FlowContentEntity.ContentEntity.Card card);

}
