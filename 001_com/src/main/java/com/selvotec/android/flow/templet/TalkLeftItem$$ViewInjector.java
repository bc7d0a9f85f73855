/*
 * Copies seven views out of a TalkLeftItem's layout into its fields, and clears them again. inject
 * gets each required view by resource id from the source through the Finder and casts it to the
 * field's type. reset nulls the same seven fields.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TalkLeftItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.TalkLeftItem target, Object source) {
    View view;
    // Each lookup fails if the id is absent, and its message names the field; a view of the wrong
    // class fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    // viewTip is a plain View, so it is stored without a cast.
    target.viewTip = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
  }

  public static void reset(com.selvotec.android.flow.templet.TalkLeftItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.viewTip = null;
    target.tvTip = null;
    target.llContainer = null;
  }
}
