/*
 * Binds the fragment's eight view fields to views looked up by id in source, and sends clicks on
 * the two filter containers to the fragment's onClick. Each findRequiredView call takes a
 * description naming the field, and the method where one is bound, which ButterKnife reports when
 * the view is missing. reset undoes only the field binding.
 */
package com.selvotec.ptt.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

public class SectionDoctorListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SectionDoctorListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'listView'");
    target.listView = (RefreshListView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'filterLayout'");
    target.filterLayout = (RelativeLayout) view;
    // Both containers get a debounced listener that calls the same onClick, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'onClick'");
    target.rlServiceType = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service_type, "field 'ivServiceType'");
    target.ivServiceType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'onClick'");
    target.rlFilter = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
    target.ivFilter = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned; the click listeners already set on the views are not
   * removed here.
   */
  public static void reset(SectionDoctorListFragment target) {
    target.listView = null;
    target.filterLayout = null;
    target.rlServiceType = null;
    target.tvServiceType = null;
    target.ivServiceType = null;
    target.rlFilter = null;
    target.tvFilter = null;
    target.ivFilter = null;
  }
}
