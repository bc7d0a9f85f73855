/*
 * Binds each view that BookDoctorsActivity reads by id from the given source and casts it to its
 * field's type. Reset clears the same set of fields again.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class BookDoctorsActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id in source and passes a message naming the target
   * field, so a missing view is reported against that field. The result is then cast to the
   * field's declared type, so a layout view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final BookDoctorsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.biz_vip_hospital, "field 'bizVipHospital'");
    target.bizVipHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_vip_faculty, "field 'bizVipFaculty'");
    target.bizVipFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.biz_vip_attention, "field 'bizVipAttention'");
    target.bizVipAttention = (TextView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_icon, "field 'areaIcon'");
    target.areaIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    // The cursor field is declared as a plain View, so it is assigned without a cast and may be
    // any view type.
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = view;
    view = finder.findRequiredView(source, R.id.rl_search_container, "field 'rlSearchContainer'");
    target.rlSearchContainer = (RelativeLayout) view;
  }

  /**
   * Sets every field filled by inject back to null, so the activity keeps no references to the old
   * views.
   */
  public static void reset(BookDoctorsActivity target) {
    target.bizVipHospital = null;
    target.bizVipFaculty = null;
    target.bizVipAttention = null;
    target.mViewpager = null;
    target.btnTitleLeft = null;
    target.areaIcon = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.cursor = null;
    target.rlSearchContainer = null;
  }
}
