/*
 * Binds the knowledge fragment's views after the parent class's bindings. inject looks up each
 * required view in source, casts it into the matching target field, and gives three of the views a
 * debouncing click listener that forwards to target.onClick. reset first clears the parent's
 * bindings and then nulls the same five fields, so the fields are usable only between an inject
 * call and a reset call.
 */
package com.selvotec.knowledge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class KnowledgeContentViewPagerFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.fragment.KnowledgeContentViewPagerFragment target, Object source) {
        // Parent bindings run first so inherited view fields are set before this subclass adds its
        // own.
        PttAbsViewPagerFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // findRequiredView fails with an error naming this field and method when the id is missing
        // from source, so a layout without the view cannot be bound silently.
        view = finder.findRequiredView(source, R.id.iv_edit_keywords, "field 'mIvEditKeywords' and method 'onClick'");
        target.mIvEditKeywords = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Bound for the field only; no click handler is attached to this view.
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'mLlEdit'");
        target.mLlEdit = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_not_login, "field 'mLlNotLogin'");
        target.mLlNotLogin = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_knowledge_login, "field 'mTvKnowledgeLogin' and method 'onClick'");
        target.mTvKnowledgeLogin = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
        target.ivBackTop = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Must mirror inject: every field set there is nulled here so the fragment does not hold views
     * after teardown.
     */
    public static void reset(com.selvotec.knowledge.fragment.KnowledgeContentViewPagerFragment target) {
        PttAbsViewPagerFragment$$ViewInjector.reset(target);
        target.mIvEditKeywords = null;
        target.mLlEdit = null;
        target.mLlNotLogin = null;
        target.mTvKnowledgeLogin = null;
        target.ivBackTop = null;
    }
}
