/*
 * Binds each view field of a MultiImageRightItem by resource id and clears those fields again. The
 * finder looks up every id in the source and casts it to the field's declared type. inject has to
 * run before the item reads any of these fields. reset sets every field it filled back to null, so
 * the item stops holding references to the views.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MultiImageRightItem$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a missing id fails with the quoted field
     * description instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final MultiImageRightItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_content_container, "field 'llContentContainer'");
        target.llContentContainer = (LinearLayout) view;
        // The id here is container, but the field it fills is llContainer.
        view = finder.findRequiredView(source, R.id.container, "field 'llContainer'");
        target.llContainer = (LinearLayout) view;
        // viewProgress and viewLocal stay plain View fields, so they take the found view without a
        // cast.
        view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
        target.viewProgress = view;
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
        target.llFail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.view_local, "field 'viewLocal'");
        target.viewLocal = view;
    }

    /**
     * Clears the same ten fields that inject fills.
     */
    public static void reset(MultiImageRightItem target) {
        target.tvTime = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvContent = null;
        target.llContentContainer = null;
        target.llContainer = null;
        target.viewProgress = null;
        target.tvProgress = null;
        target.llFail = null;
        target.viewLocal = null;
    }
}
