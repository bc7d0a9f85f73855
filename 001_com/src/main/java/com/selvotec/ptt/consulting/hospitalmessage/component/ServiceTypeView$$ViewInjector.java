/*
 * Binds each layout view that ServiceTypeView needs to its field, looking each one up by id in
 * source. It casts the group and the buttons to their radio types. findRequiredView is given a
 * field description for use in its error message when an id is absent. reset sets every bound
 * field back to null.
 */
package com.selvotec.ptt.consulting.hospitalmessage.component;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceTypeView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceTypeView target, Object source) {
    View view;
    // Called from ServiceTypeView.init, so the fields must be bound before that method builds its
    // button list from them.
    view = finder.findRequiredView(source, R.id.rg_service_type, "field 'mRgServiceType'");
    target.mRgServiceType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_all_service, "field 'mAllService'");
    target.mAllService = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_service_online, "field 'mServiceOnline'");
    target.mServiceOnline = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_service_phone, "field 'mServicePhone'");
    target.mServicePhone = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_service_pre_order, "field 'mServicePreOrder'");
    target.mServicePreOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.line_down_all_service, "field 'lineDownAllService'");
    target.lineDownAllService = view;
    view = finder.findRequiredView(source, R.id.line_down_service_online, "field 'lineDownServiceOnline'");
    target.lineDownServiceOnline = view;
    // The line_down_service_phone view is stored in the field named getLineDownServiceOnline.
    view = finder.findRequiredView(source, R.id.line_down_service_phone, "field 'getLineDownServiceOnline'");
    target.getLineDownServiceOnline = view;
  }

  /**
   * Clears the same eight fields that inject sets.
   */
  public static void reset(ServiceTypeView target) {
    target.mRgServiceType = null;
    target.mAllService = null;
    target.mServiceOnline = null;
    target.mServicePhone = null;
    target.mServicePreOrder = null;
    target.lineDownAllService = null;
    target.lineDownServiceOnline = null;
    target.getLineDownServiceOnline = null;
  }
}
