/*
 * Binds the four action-bar and empty-state views of CosultingDieaseActivity and clears them
 * again. inject looks up each id through Butter Knife's Finder and casts the result to the field's
 * widget type. reset sets the same four fields back to null.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class CosultingDieaseActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is missing from the source, and its message quotes the
   * field description. So every field is non-null once inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.drconsult.CosultingDieaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) view;
    // The title id comes from the com.example.payui R class, while the other ids come from the
    // app's R. The layout must therefore contain that library id.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'buttonRight'");
    target.buttonRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_layout_empty_normal, "field 'emptyLayout'");
    target.emptyLayout = (android.widget.LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.consulting.drconsult.CosultingDieaseActivity target) {
    target.back = null;
    target.title = null;
    target.buttonRight = null;
    target.emptyLayout = null;
  }
}
