/*
 * Binds the views of VoteCommitActivity's layout to its fields and wires four click handlers,
 * looking up each id in source through ButterKnife's Finder. inject has to run after the layout is
 * in place, since every lookup is required. reset later clears the same seventeen fields so the
 * activity stops holding the views.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class VoteCommitActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VoteCommitActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from source. A
        // layout that drops any of these ids therefore breaks inject instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
        target.ivClose = (ImageView) view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // quick double tap does not run target.close twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.close();
                    }
                });
        // Views without a handler are cast straight from the lookup. The cast throws if the id
        // belongs to a view of another type.
        target.rlTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) view;
        // rl_left is bound both to the leftView field and to leftClick. rl_right below does the
        // same for rightClick.
        view = finder.findRequiredView(source, R.id.rl_left, "field 'leftView' and method 'leftClick'");
        target.leftView = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.leftClick();
                    }
                });
        target.tvRight = (TextView) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.rl_right, "field 'rightView' and method 'rightClick'");
        target.rightView = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.rightClick();
                    }
                });
        target.llSelect = (LinearLayout) finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
        view = finder.findRequiredView(source, R.id.gv_vote_left, "field 'leftGridView'");
        target.leftGridView = (XGridView) view;
        view = finder.findRequiredView(source, R.id.gv_vote_rirht, "field 'rightGridView'");
        target.rightGridView = (XGridView) view;
        view = finder.findRequiredView(source, R.id.fl_vote_label, "field 'flVoteLabel'");
        target.flVoteLabel = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.tv_input_tip, "field 'tvInputTip'");
        target.tvInputTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_input, "field 'editText'");
        target.editText = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
        target.llInput = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commitClick'");
        target.tvCommit = (TextView) view;
        // commitClick applies its own enabled-state check and fast-click guard on top of this
        // debounce.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.commitClick();
                    }
                });
    }

    /**
     * Only nulls the fields; the click listeners set in inject stay attached to the views
     * themselves.
     */
    public static void reset(VoteCommitActivity target) {
        target.tvTitle = null;
        target.viewLine = null;
        target.ivClose = null;
        target.rlTitle = null;
        target.tvLeft = null;
        target.leftView = null;
        target.tvRight = null;
        target.rightView = null;
        target.llSelect = null;
        target.leftGridView = null;
        target.rightGridView = null;
        target.flVoteLabel = null;
        target.tvInputTip = null;
        target.editText = null;
        target.llInput = null;
        target.scroll = null;
        target.tvCommit = null;
    }
}
