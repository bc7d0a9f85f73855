/*
 * Binds the add-patient form's views onto an AddPatientFragment. inject looks up fifteen layout
 * ids in source through the ButterKnife finder and casts each view into the matching field, and
 * reset nulls those same fields. inject must run before the fragment touches any of these fields,
 * which is why AddPatientFragment.init calls ButterKnife.inject first.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddPatientFragment$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the target field, so a missing id can be
   * reported by field name. Each cast assumes the layout declares that id with the matching widget
   * type; a different widget class makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddPatientFragment target, Object source) {
    View view;
    // Order does not matter here because every lookup is independent, but each field assignment
    // must keep the same id and type as its @InjectView declaration in the fragment.
    view = finder.findRequiredView(source, R.id.pre_add_pt_ll_edit_old, "field 'pre_add_pt_ll_edit_old'");
    target.pre_add_pt_ll_edit_old = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_et_name, "field 'pre_add_pt_et_name'");
    target.pre_add_pt_et_name = (EditText) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_sex, "field 'pre_add_pt_rl_select_sex'");
    target.pre_add_pt_rl_select_sex = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_sex, "field 'pre_add_pt_tv_sex'");
    target.pre_add_pt_tv_sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_card_type, "field 'pre_add_pt_tv_card_type'");
    target.pre_add_pt_tv_card_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_card_type, "field 'pre_add_pt_rl_select_card_type'");
    target.pre_add_pt_rl_select_card_type = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_et_card_number, "field 'pre_add_pt_et_card_number'");
    target.pre_add_pt_et_card_number = (EditText) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_birthday, "field 'pre_add_pt_rl_select_birthday'");
    target.pre_add_pt_rl_select_birthday = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_birthday, "field 'pre_add_pt_tv_birthday'");
    target.pre_add_pt_tv_birthday = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_area, "field 'pre_add_pt_rl_select_area'");
    target.pre_add_pt_rl_select_area = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_area_province, "field 'pre_add_pt_tv_area_province'");
    target.pre_add_pt_tv_area_province = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_area_city, "field 'pre_add_pt_tv_area_city'");
    target.pre_add_pt_tv_area_city = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_relation, "field 'pre_add_pt_rl_select_relation'");
    target.pre_add_pt_rl_select_relation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_tv_relation, "field 'pre_add_pt_tv_relation'");
    target.pre_add_pt_tv_relation = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_add_pt_et_phone, "field 'pre_add_pt_et_phone'");
    target.pre_add_pt_et_phone = (EditText) view;
  }

  /**
   * Clears every field that inject assigned, so the fragment stops holding views from a layout
   * that is gone. After this call the fields must not be used until inject runs again.
   */
  public static void reset(AddPatientFragment target) {
    target.pre_add_pt_ll_edit_old = null;
    target.pre_add_pt_et_name = null;
    target.pre_add_pt_rl_select_sex = null;
    target.pre_add_pt_tv_sex = null;
    target.pre_add_pt_tv_card_type = null;
    target.pre_add_pt_rl_select_card_type = null;
    target.pre_add_pt_et_card_number = null;
    target.pre_add_pt_rl_select_birthday = null;
    target.pre_add_pt_tv_birthday = null;
    target.pre_add_pt_rl_select_area = null;
    target.pre_add_pt_tv_area_province = null;
    target.pre_add_pt_tv_area_city = null;
    target.pre_add_pt_rl_select_relation = null;
    target.pre_add_pt_tv_relation = null;
    target.pre_add_pt_et_phone = null;
  }
}
