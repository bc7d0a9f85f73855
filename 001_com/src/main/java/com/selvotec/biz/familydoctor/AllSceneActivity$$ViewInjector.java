/*
 * Binds AllSceneActivity's views and click handlers from a view hierarchy through ButterKnife's
 * Finder, and clears those fields again. inject looks up each required view by id, casts it to the
 * field's type and stores it on the target. Two ids get click listeners that forward to the
 * activity's handler methods. reset nulls the six view fields only, so the click listeners stay
 * attached to their views.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.vip.widget.VipScrollView;

public class AllSceneActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AllSceneActivity target, Object source) {
        View view;
        // findRequiredView fails, quoting the given description, when the id is absent, so every
        // id used here must exist in the inflated layout.
        view = finder.findRequiredView(source, 2131299772, "field 'mSummaryContainer'");
        target.mSummaryContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_card_container, "field 'mCardContainer'");
        target.mCardContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.scroller, "field 'mScroller'");
        target.mScroller = (VipScrollView) view;
        view = finder.findRequiredView(source, R.id.rl_head, "field 'mHead'");
        target.mHead = (RelativeLayout) view;
        view = finder.findRequiredView(source, 2131303312, "field 'tvMiddleTip'");
        target.tvMiddleTip = (TextView) view;
        view = finder.findRequiredView(source, 2131296944, "method 'onTitleBarBack'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBarBack(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_all, "method 'onClickAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAll(p0);
            }
        });
    }

    /**
     * Only fields are cleared here; the listeners set in inject stay on the views.
     */
    public static void reset(AllSceneActivity target) {
        target.mSummaryContainer = null;
        target.mCardContainer = null;
        target.mTitleBar = null;
        target.mScroller = null;
        target.mHead = null;
        target.tvMiddleTip = null;
    }
}
