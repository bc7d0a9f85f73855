/*
 * Binds VideoListFragment's grid, notice text, delete and send buttons and edit bar to views
 * inside source, which is the fragment's content view, and clears them again. inject looks up each
 * id with findRequiredView and stores the cast view in its field. It also puts a debouncing
 * listener on the two buttons that forwards to target.onClick. reset, called from onDestroyView,
 * sets all five fields to null.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.video.VideoListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_video_list, "field 'mGvVideoList'");
        target.mGvVideoList = (GridView) view;
        view = finder.findRequiredView(source, R.id.tv_video_notice_only_one, "field 'mTvVideoNoticeOnlyOne'");
        target.mTvVideoNoticeOnlyOne = (TextView) view;
        // setOnClickListener also makes the buttons clickable; the fragment turns that off through
        // initBottomUnclickable when edit mode starts.
        view = finder.findRequiredView(source, R.id.btn_video_delete, "field 'mBtnVideoDelete' and method 'onClick'");
        target.mBtnVideoDelete = (Button) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_video_send, "field 'mBtnVideoSend' and method 'onClick'");
        target.mBtnVideoSend = (Button) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_video_edit_choice, "field 'mRlVideoEditChoice'");
        target.mRlVideoEditChoice = (RelativeLayout) view;
    }

    /**
     * Once this has run, onSuccess sees a null mGvVideoList and drops any late query result.
     */
    public static void reset(com.selvotec.ptt.video.VideoListFragment target) {
        target.mGvVideoList = null;
        target.mTvVideoNoticeOnlyOne = null;
        target.mBtnVideoDelete = null;
        target.mBtnVideoSend = null;
        target.mRlVideoEditChoice = null;
    }
}
