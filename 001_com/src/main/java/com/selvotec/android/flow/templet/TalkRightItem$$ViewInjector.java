/*
 * Looks up nine views of a TalkRightItem's layout from a source through ButterKnife's finder and
 * stores them in the item's fields, and reset clears the same fields. inject has to run before the
 * item touches any of these fields, because they stay null until then.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TalkRightItem$$ViewInjector {
  /**
   * findRequiredView raises an error when the id is absent from the source, and the quoted text
   * names the field in that message.
   */
  public static void inject(ButterKnife.Finder finder, final TalkRightItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, 2131302626, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    target.viewTip = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.viewProgress = view;
    view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
    target.llFail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.container, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
  }

  /**
   * Nulling every field drops the item's references to the inflated views.
   */
  public static void reset(TalkRightItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.viewTip = null;
    target.tvTip = null;
    target.viewProgress = null;
    target.llFail = null;
    target.llContainer = null;
  }
}
