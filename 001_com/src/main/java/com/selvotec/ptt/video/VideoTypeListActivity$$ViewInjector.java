/*
 * Binds an activity's views by resource id. inject looks up four required views in source and
 * casts each into the matching field of target. It also gives the send button a debouncing click
 * listener that forwards to target.onClick. reset sets the same four fields back to null.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VideoTypeListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VideoTypeListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_video_list, "field 'mGvVideoList'");
        target.mGvVideoList = (GridView) view;
        view = finder.findRequiredView(source, R.id.tv_video_notice_only_one, "field 'mTvVideoNoticeOnlyOne'");
        target.mTvVideoNoticeOnlyOne = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_video_send, "field 'mBtnVideoSend' and method 'onClick'");
        target.mBtnVideoSend = (Button) view;
        // DebouncingOnClickListener suppresses further clicks posted in quick succession, so a
        // burst of taps on the send button calls target.onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_video_edit_choice, "field 'mRlVideoEditChoice'");
        target.mRlVideoEditChoice = (RelativeLayout) view;
    }

    public static void reset(VideoTypeListActivity target) {
        target.mGvVideoList = null;
        target.mTvVideoNoticeOnlyOne = null;
        target.mBtnVideoSend = null;
        target.mRlVideoEditChoice = null;
    }
}
