/*
 * Binds and releases the view fields of SurgicalAppointmentHomeActivity for ButterKnife. inject
 * looks up twelve ids in source through the Finder and casts each result into the matching field.
 * reset sets the same twelve fields back to null. The activity calls ButterKnife.inject(this) in
 * its init, and that call reaches inject here, so these fields can be used only after it.
 */
package com.selvotec.internethospital.surgery.appointment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class SurgicalAppointmentHomeActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here, with
   * the quoted field name in the message, instead of leaving a null field. The cast after each
   * lookup fails if the view in the layout has a different type.
   */
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.internethospital.surgery.appointment.SurgicalAppointmentHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_faculty, "field 'tvTitleFaculty'");
    target.tvTitleFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
    target.lvDoctor = (ScrollMonitorListView) view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_area, "field 'ivArrowArea'");
    target.ivArrowArea = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_select_area_bind_top, "field 'llSelectAreaBindTop'");
    target.llSelectAreaBindTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFaculty'");
    target.tvFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_faculty, "field 'ivArrowFaculty'");
    target.ivArrowFaculty = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_select_faculty_bind_top, "field 'llSelectFacultyBindTop'");
    target.llSelectFacultyBindTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field 'llMenuBindTop'");
    target.llMenuBindTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = (FrameLayout) view;
  }

  /**
   * Clears every field that inject set, so the activity stops holding its views; the fields must
   * be injected again before any further use.
   */
  public static void reset(com.selvotec.internethospital.surgery.appointment.SurgicalAppointmentHomeActivity target) {
    target.ivBack = null;
    target.tvTitleFaculty = null;
    target.rlTitle = null;
    target.lvDoctor = null;
    target.tvArea = null;
    target.ivArrowArea = null;
    target.llSelectAreaBindTop = null;
    target.tvFaculty = null;
    target.ivArrowFaculty = null;
    target.llSelectFacultyBindTop = null;
    target.llMenuBindTop = null;
    target.layoutError = null;
  }
}
