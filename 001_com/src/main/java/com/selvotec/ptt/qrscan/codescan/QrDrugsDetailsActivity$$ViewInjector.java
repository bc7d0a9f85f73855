/*
 * Binds the three action-bar views of QrDrugsDetailsActivity by id into its package-visible
 * fields, and reset sets them back to null.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class QrDrugsDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.selvotec.ptt.qrscan.codescan.QrDrugsDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not found in the source
    // view tree.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;

    // The title id comes from another module's R class, unlike the other two ids.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;

    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'addDrug'");
    target.addDrug = (TextView) view;

  }

  public static void reset(com.selvotec.ptt.qrscan.codescan.QrDrugsDetailsActivity target) {
    target.back = null;
    target.title = null;
    target.addDrug = null;

  }
}
