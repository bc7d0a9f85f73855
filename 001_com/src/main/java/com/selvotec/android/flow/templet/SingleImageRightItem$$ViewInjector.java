/*
 * Attaches the nine widget fields of a SingleImageRightItem to views inside its inflated row, and
 * detaches them again. inject asks the ButterKnife Finder for each id in turn and casts the result
 * to the field's type. reset sets the same nine fields back to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SingleImageRightItem$$ViewInjector {
    /**
     * The string passed with each id names the target field, so a missing view is reported by
     * field name. tvTime is looked up by the same literal id its annotation carries.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.SingleImageRightItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = (ImageView) view;
        // viewProgress is declared as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
        target.viewProgress = view;
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
        target.llFail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_retry, "field 'ivRetry'");
        target.ivRetry = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
        target.tvRetry = (TextView) view;
    }

    public static void reset(com.selvotec.android.flow.templet.SingleImageRightItem target) {
        target.tvTime = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivImg = null;
        target.viewProgress = null;
        target.tvProgress = null;
        target.llFail = null;
        target.ivRetry = null;
        target.tvRetry = null;
    }
}
