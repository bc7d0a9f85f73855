/*
 * Binds the three views that GuaHaoFilterFragment reads, looking each one up by id in the source
 * view through the finder and storing it in the matching field; reset sets those fields back to
 * null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class GuaHaoFilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuaHaoFilterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'tv_reset'");
    target.tv_reset = view;
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure'");
    target.tv_ensure = view;
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.reset, so no views stay
   * referenced after the view is torn down.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuaHaoFilterFragment target) {
    target.lv = null;
    target.tv_reset = null;
    target.tv_ensure = null;
  }
}
