/*
 * Binds the five views of an InsuranceDialog by looking up each id in the given source and casting
 * the result to the widget type of the matching field. inject must run before the dialog reads
 * these fields. reset sets the same five fields back to null.
 */
package com.selvotec.ptt.frontproduct.insurance.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class InsuranceDialog$$ViewInjector {
  /**
   * findRequiredView takes the quoted field name, which identifies the field whose id could not be
   * found; casts assume the layout declares each id with that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final InsuranceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_first, "field 'titleFirst'");
    target.titleFirst = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_list, "field 'insuranceList'");
    target.insuranceList = (GridView) view;
    view = finder.findRequiredView(source, R.id.title_second, "field 'titleSecond'");
    target.titleSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.present_list, "field 'presentList'");
    target.presentList = (GridView) view;
    view = finder.findRequiredView(source, R.id.iv_present_close, "field 'presentClose'");
    target.presentClose = (ImageView) view;
  }

  /**
   * Only the dialog's references are cleared; the views and any listeners set on them stay in
   * place.
   */
  public static void reset(InsuranceDialog target) {
    target.titleFirst = null;
    target.insuranceList = null;
    target.titleSecond = null;
    target.presentList = null;
    target.presentClose = null;
  }
}
