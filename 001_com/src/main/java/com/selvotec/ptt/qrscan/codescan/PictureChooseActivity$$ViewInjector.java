/*
 * Binds the three action-bar views of PictureChooseActivity to its fields through ButterKnife's
 * Finder, and clears them again. inject looks each id up as a required view and casts it to the
 * field's type. reset nulls the same three fields so the activity stops holding those views.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PictureChooseActivity$$ViewInjector {
  /**
   * Each lookup names its field in the description string, so a missing id is reported against
   * that field.
   */
  public static void inject(ButterKnife.Finder finder, final PictureChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    // The title id comes from the com.example.payui R class, not com.selvotec.android.R.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'addDrug'");
    target.addDrug = (TextView) view;
  }

  public static void reset(PictureChooseActivity target) {
    target.back = null;
    target.title = null;
    target.addDrug = null;
  }
}
