/*
 * Binds the views of GuideHomeActivity for ButterKnife. inject looks up the back and title views
 * in the source and stores them in the activity's fields. It also routes back-button clicks to
 * onBackClick. reset sets both fields back to null.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class GuideHomeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.GuideHomeActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
        target.mTvBack = (TextView) view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame, so
        // quick repeated taps don't each call onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.mTvTitleContent = (TextView) finder.findRequiredView(source, R.id.title_content, "field 'mTvTitleContent'");
    }

    public static void reset(com.selvotec.onlineprescribe.activity.GuideHomeActivity target) {
        target.mTvBack = null;
        target.mTvTitleContent = null;
    }
}
