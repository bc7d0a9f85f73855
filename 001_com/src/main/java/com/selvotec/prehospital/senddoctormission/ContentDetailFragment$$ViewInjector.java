/*
 * Binds the views of the content-detail fragment's layout into that fragment's package-visible
 * fields, wires its click targets, and later clears those fields again. inject looks up each id in
 * source through the ButterKnife finder, casts the view to the field's widget type and stores it.
 * Five of the views, the four option rows and the commit button, also get a debouncing click
 * listener that forwards to ContentDetailFragment.onClick. reset has to follow when the fragment's
 * view is torn down, as the fragment does in onDestroyView, so that the fields stop holding the
 * destroyed views.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ContentDetailFragment$$ViewInjector {
    /**
     * findRequiredView throws when the id is absent from source and uses the quoted text to name
     * the field in the error, so each of these views must exist in the layout; a view of a
     * different type fails at the cast with ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final ContentDetailFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip'");
        target.ivTip = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_tip_content, "field 'rlTipContent'");
        target.rlTipContent = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_check_one, "field 'ivCheckOne'");
        target.ivCheckOne = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_icon_one, "field 'ivIconOne'");
        target.ivIconOne = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_content_detail_one, "field 'llContentDetailOne' and method 'onClick'");
        target.llContentDetailOne = (LinearLayout) view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // first one, so a quick double tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All five listeners call the same onClick, which tells the sources apart by the
                // clicked view's id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check_two, "field 'ivCheckTwo'");
        target.ivCheckTwo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_icon_two, "field 'ivIconTwo'");
        target.ivIconTwo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_content_detail_two, "field 'llContentDetailTwo' and method 'onClick'");
        target.llContentDetailTwo = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check_three, "field 'ivCheckThree'");
        target.ivCheckThree = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_icon_three, "field 'ivIconThree'");
        target.ivIconThree = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_content_detail_three, "field 'llContentDetailThree' and method 'onClick'");
        target.llContentDetailThree = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check_four, "field 'ivCheckFour'");
        target.ivCheckFour = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_icon_four, "field 'ivIconFour'");
        target.ivIconFour = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_content_detail_four, "field 'llContentDetailFour' and method 'onClick'");
        target.llContentDetailFour = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button is bound the same way as the rows; in the fragment its click leads to
        // validation and then the commit request.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip_one, "field 'tvTipOne'");
        target.tvTipOne = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip_two, "field 'tvTipTwo'");
        target.tvTipTwo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip_three, "field 'tvTipThree'");
        target.tvTipThree = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip_four, "field 'tvTipFour'");
        target.tvTipFour = (TextView) view;
        // edContent is looked up as required whatever its visibility; the fragment shows it only
        // for the fourth option and hides it for the others.
        view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
        target.edContent = (EditText) view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (ScrollView) view;
    }

    /**
     * This nulls exactly the fields that inject sets, so any field added to inject needs a
     * matching line here, or it keeps a reference to the old view hierarchy.
     */
    public static void reset(ContentDetailFragment target) {
        target.ivTip = null;
        target.tvTip = null;
        target.rlTipContent = null;
        target.ivCheckOne = null;
        target.ivIconOne = null;
        target.llContentDetailOne = null;
        target.ivCheckTwo = null;
        target.ivIconTwo = null;
        target.llContentDetailTwo = null;
        target.ivCheckThree = null;
        target.ivIconThree = null;
        target.llContentDetailThree = null;
        target.ivCheckFour = null;
        target.ivIconFour = null;
        target.llContentDetailFour = null;
        target.btnCommit = null;
        target.tvTipOne = null;
        target.tvTipTwo = null;
        target.tvTipThree = null;
        target.tvTipFour = null;
        target.edContent = null;
        target.scrollView = null;
    }
}
