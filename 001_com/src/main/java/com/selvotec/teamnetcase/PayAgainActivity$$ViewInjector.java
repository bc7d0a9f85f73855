/*
 * Binds the four views that PayAgainActivity reads to its fields, looking each one up by resource
 * id in the given source and casting it to the field's type, and clears them again in reset.
 * inject has to run before the activity touches these fields, and after reset they are null.
 */
package com.selvotec.teamnetcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.libs.widgets.RoundTextView;

public class PayAgainActivity$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws if no view has the id, using the quoted field text in
   * its message. A layout that lacks any of these ids therefore stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.teamnetcase.PayAgainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_hope, "field 'tv_title_hope'");
    target.tv_title_hope = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btn_apply'");
    target.btn_apply = (RoundTextView) view;
    view = finder.findRequiredView(source, R.id.im_btn_finish, "field 'im_btn_finish'");
    target.im_btn_finish = (ImageView) view;
  }

  public static void reset(com.selvotec.teamnetcase.PayAgainActivity target) {
    target.tv_title_hope = null;
    target.tv_describe = null;
    target.btn_apply = null;
    target.im_btn_finish = null;
  }
}
