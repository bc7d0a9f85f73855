/*
 * Binds the four views that DieaseServiceStarFragment marks with @InjectView by looking each id up
 * inside the source view, and clears them again in reset. ButterKnife.inject(this, contentView) in
 * the fragment leads here, so the ids and field types must match the fragment's layout.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DieaseServiceStarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DieaseServiceStarFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.grid, "field 'mGridView'");
    target.mGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.ly_scrollview_service, "field 'mScrollView'");
    target.mScrollView = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_more_service_doctor, "field 'moreServiceDoctor'");
    target.moreServiceDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_service_title, "field 'serviceTitle'");
    target.serviceTitle = (TextView) view;
  }

  /**
   * Nulls every bound field so the fragment stops holding references to the views.
   */
  public static void reset(DieaseServiceStarFragment target) {
    target.mGridView = null;
    target.mScrollView = null;
    target.moreServiceDoctor = null;
    target.serviceTitle = null;
  }
}
