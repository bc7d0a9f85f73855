/*
 * Looks up each view that TelOrderHomeActivity marks with @InjectView and stores it in the
 * matching field, then clears those fields again on reset. inject walks the resource ids one at a
 * time through the ButterKnife Finder, casting only where the field type is narrower than View.
 * reset nulls the same eighteen fields, so the two methods must change together when a field is
 * added or removed.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class TelOrderHomeActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes the description string so it can name the field when its id
   * is missing from source. A missing view therefore stops the binding with an error instead of
   * leaving a null field. The direct assignments work only because the activity fields are not
   * private.
   */
  public static void inject(final ButterKnife.Finder finder, final TelOrderHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = view;
    view = finder.findRequiredView(source, R.id.title_bg, "field 'titleBackground'");
    target.titleBackground = view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = view;
    view = finder.findRequiredView(source, R.id.iv_order_point, "field 'ivOrderPoint'");
    target.ivOrderPoint = view;
    view = finder.findRequiredView(source, R.id.rl_search_bind_top, "field 'rlSearchBindTop'");
    target.rlSearchBindTop = view;
    view = finder.findRequiredView(source, R.id.ll_menu_bind_top, "field 'llMenuBindTop'");
    target.llMenuBindTop = view;
    view = finder.findRequiredView(source, R.id.rl_select_faculty_bind_top, "field 'rlSelectFacultyBindTop'");
    target.rlSelectFacultyBindTop = view;
    view = finder.findRequiredView(source, R.id.tv_faculty, "field 'tvFacultyBindTop'");
    // This cast, like the others on typed fields, fails at bind time if the layout gives this id a
    // different widget type.
    target.tvFacultyBindTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_faculty, "field 'ivArrowFacultyBindTop'");
    target.ivArrowFacultyBindTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_select_area_bind_top, "field 'rlSelectAreaBindTop'");
    target.rlSelectAreaBindTop = view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvAreaBindTop'");
    target.tvAreaBindTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_area, "field 'ivArrowAreaBindTop'");
    target.ivArrowAreaBindTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_select_sort_bind_top, "field 'rlSelectSortBindTop'");
    target.rlSelectSortBindTop = view;
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSortBindTop'");
    target.tvSortBindTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow_sort, "field 'ivArrowSortBindTop'");
    target.ivArrowSortBindTop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
    target.lvDoctor = (ScrollMonitorListView) view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = view;
  }

  /**
   * Drops every reference that inject set. It does not touch the header views the activity looks
   * up on its own.
   */
  public static void reset(TelOrderHomeActivity target) {
    target.llTitle = null;
    target.titleBackground = null;
    target.btnTitleLeft = null;
    target.btnTitleRight = null;
    target.ivOrderPoint = null;
    target.rlSearchBindTop = null;
    target.llMenuBindTop = null;
    target.rlSelectFacultyBindTop = null;
    target.tvFacultyBindTop = null;
    target.ivArrowFacultyBindTop = null;
    target.rlSelectAreaBindTop = null;
    target.tvAreaBindTop = null;
    target.ivArrowAreaBindTop = null;
    target.rlSelectSortBindTop = null;
    target.tvSortBindTop = null;
    target.ivArrowSortBindTop = null;
    target.lvDoctor = null;
    target.layoutError = null;
  }
}
