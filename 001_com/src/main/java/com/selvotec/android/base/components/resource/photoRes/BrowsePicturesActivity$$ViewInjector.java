/*
 * Binds the browse screen's views and click handlers onto a BrowsePicturesActivity instance, and
 * clears them again. inject looks up each view by id in source and stores it in the matching
 * target field. The save, delete and back views all forward clicks to the one target.onClick,
 * which tells them apart by view id. reset nulls the stored fields.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * BrowsePicturesActivity 中View的初始化
 *
 * @see BrowsePicturesActivity
 */
public class BrowsePicturesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BrowsePicturesActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent from source, so
        // every field set here is non-null after inject returns.
        view = finder.findRequiredView(source, R.id.vp_lookohoto, "field 'vp_lookohoto'");
        target.vp_lookohoto = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle_tv'");
        target.mTitle_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
        target.mActionBarRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTv_save' and method 'onClick'");
        target.mTv_save = (TextView) view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on save or delete
        // reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTv_delete' and method 'onClick'");
        target.mTv_delete = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
        target.mBottom_rl = (RelativeLayout) finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottom_rl'");
        // The back view is wired for clicks but kept in no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Clears exactly the six fields inject assigns; the click listeners stay attached to their
     * views.
     */
    public static void reset(BrowsePicturesActivity target) {
        target.vp_lookohoto = null;
        target.mTitle_tv = null;
        target.mActionBarRight = null;
        target.mTv_save = null;
        target.mTv_delete = null;
        target.mBottom_rl = null;
    }
}
