/*
 * Binds CommentActivity's views by id: inject looks up each required view in source through the
 * finder, casts it to the field's widget type and stores it on the target, then wires the left
 * title button to onBackClick. reset clears the six view fields again.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentActivity$$ViewInjector {
    /**
     * Each quoted string names the field or method that needs the view, and findRequiredView uses
     * it to report an id that is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final CommentActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
        target.mBtnTitleRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.comment_cur_month, "field 'comment_cur_month'");
        target.comment_cur_month = (TextView) view;
        view = finder.findRequiredView(source, R.id.comment_de_data, "field 'comment_de_data'");
        target.comment_de_data = (EditText) view;
        view = finder.findRequiredView(source, R.id.surplus_num, "field 'surplus_num'");
        target.surplus_num = (TextView) view;
        view = finder.findRequiredView(source, R.id.submit_comment_msg, "field 'submit_comment_msg'");
        target.submit_comment_msg = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        // The debouncing listener ignores a click that follows right after one it already handled,
        // so rapid taps do not open the exit dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onBackClick(p0);
            }
        });
    }

    /**
     * Only the six view references are cleared; the click listener set on the left title button in
     * inject is not removed here.
     */
    public static void reset(CommentActivity target) {
        target.mTvTitle = null;
        target.mBtnTitleRight = null;
        target.comment_cur_month = null;
        target.comment_de_data = null;
        target.surplus_num = null;
        target.submit_comment_msg = null;
    }
}
