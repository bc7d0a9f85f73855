/*
 * Binds and unbinds the six views of the hospital search screen. inject finds each view by
 * resource id in source, casts it to the field's widget type and stores it on
 * SearchHospitalActivity; reset nulls the same six fields.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHospitalActivity$$ViewInjector {
  /**
   * findRequiredView fails, citing the given field description, when an id is absent from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final SearchHospitalActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_search_hospital_ed, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.pre_hospital_clear_btn, "field 'mIvSearchClear'");
    target.mIvSearchClear = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.pre_unlimited_hostital_iv, "field 'pre_unlimited_hostital_iv'");
    target.pre_unlimited_hostital_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_unlimited_hostital_layout, "field 'pre_unlimited_hostital_layout'");
    target.pre_unlimited_hostital_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_specified_hospital_icon, "field 'pre_specified_hospital_icon'");
    target.pre_specified_hospital_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_specified_hospital_layout, "field 'pre_specified_hospital_layout'");
    target.pre_specified_hospital_layout = (RelativeLayout) view;
  }

  /**
   * Must stay in step with inject: every field inject sets is cleared here.
   */
  public static void reset(SearchHospitalActivity target) {
    target.mEtSearch = null;
    target.mIvSearchClear = null;
    target.pre_unlimited_hostital_iv = null;
    target.pre_unlimited_hostital_layout = null;
    target.pre_specified_hospital_icon = null;
    target.pre_specified_hospital_layout = null;
  }
}
