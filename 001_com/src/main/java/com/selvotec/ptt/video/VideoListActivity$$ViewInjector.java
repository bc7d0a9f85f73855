/*
 * Binds VideoListActivity's annotated view fields and its click handler to views found in source,
 * and later clears those fields. inject looks up each id with findRequiredView, stores the cast
 * view in the matching field and, for clickable ids, installs a listener that forwards to
 * target.onClick. ButterKnife.inject(this) in the activity's init reaches this method. reset only
 * nulls the four fields, so the click listeners stay on the views.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.video.VideoListActivity target, Object source) {
        View view;
        // findRequiredView throws, naming the description text, when the id is not in the view
        // hierarchy, so a layout missing any of these ids stops injection at that point.
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft' and method 'onClick'");
        target.mActionBarLeft = (ImageView) view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick; every
        // listener below calls the same onClick, which then switches on the view id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
        target.mActionBarRight = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The title only needs a field and gets no click listener.
        target.mActionBarTitle = (TextView) finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'");
        view = finder.findRequiredView(source, R.id.ptt_video_capture, "field 'mVideoCapture' and method 'onClick'");
        target.mVideoCapture = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The delete and send buttons get no field here, only the shared click handler.
        view = finder.findRequiredView(source, R.id.btn_video_delete, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_video_send, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Sets each injected field back to null; btn_video_delete and btn_video_send had no fields, so
     * there is nothing to clear for them.
     */
    public static void reset(com.selvotec.ptt.video.VideoListActivity target) {
        target.mActionBarLeft = null;
        target.mActionBarRight = null;
        target.mActionBarTitle = null;
        target.mVideoCapture = null;
    }
}
