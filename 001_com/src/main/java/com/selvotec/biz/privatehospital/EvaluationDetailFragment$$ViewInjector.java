/*
 * Binds the fields of EvaluationDetailFragment to views looked up by resource id, and routes
 * clicks on the comment button to the fragment's onClick; reset clears the same six fields.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class EvaluationDetailFragment$$ViewInjector {
    /**
     * Each findRequiredView call passes a description that ButterKnife puts in its error if the
     * view is missing, so a layout without any of these ids fails here rather than later.
     */
    public static void inject(ButterKnife.Finder finder, final EvaluationDetailFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sv_detail_content, "field 'sv_detail_content'");
        target.sv_detail_content = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.list_comment_content, "field 'list_comment_content'");
        target.list_comment_content = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_bottom_btn, "field 'll_bottom_btn'");
        target.ll_bottom_btn = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, R.id.comment_tips, "field 'comment_tips'");
        target.comment_tips = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_comment_title, "field 'btn_comment_title' and method 'onClick'");
        target.btn_comment_title = (Button) view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so one burst of
        // taps on the comment button opens at most one evaluation screen.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Undoes inject by nulling every field it set. The click listener stays on the button view
     * itself.
     */
    public static void reset(EvaluationDetailFragment target) {
        target.sv_detail_content = null;
        target.list_comment_content = null;
        target.ll_bottom_btn = null;
        target.line = null;
        target.comment_tips = null;
        target.btn_comment_title = null;
    }
}
