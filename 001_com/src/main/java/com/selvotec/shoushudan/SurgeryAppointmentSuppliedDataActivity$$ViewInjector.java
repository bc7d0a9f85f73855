/*
 * Binds each annotated view field of the surgery supplied-data screen to its view in the source,
 * and clears those bindings again. inject looks up fourteen required views by id, casts each to
 * the field's declared type and assigns it on the target. It then gives the supply button a
 * debounced click listener that forwards to the target's onViewClicked. reset sets the same
 * fourteen fields back to null.
 */
package com.selvotec.shoushudan;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SurgeryAppointmentSuppliedDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.shoushudan.SurgeryAppointmentSuppliedDataActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description is
    // what its error names, so each description must match the field it fills.
    view = finder.findRequiredView(source, R.id.tv_patient, "field 'tvPatient'");
    target.tvPatient = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_province_city, "field 'tvProvinceCity'");
    target.tvProvinceCity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_detail, "field 'tvDiseaseDetail'");
    target.tvDiseaseDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visited_hospital, "field 'tvVisitedHospital'");
    target.tvVisitedHospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pre_surgery_content, "field 'tvPreSurgeryContent'");
    target.tvPreSurgeryContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gv_pre_surgery_attachments, "field 'gvPreSurgeryAttachments'");
    target.gvPreSurgeryAttachments = (com.selvotec.android.base.components.customlistviews.XGridView) view;
    view = finder.findRequiredView(source, R.id.tv_other_condition, "field 'tvOtherCondition'");
    target.tvOtherCondition = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prefer_hospital, "field 'tvPreferHospital'");
    target.tvPreferHospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.divider_supply_attachment, "field 'dividerSupplyAttachment'");
    // The divider field is declared as a plain View, so it is assigned without a cast.
    target.dividerSupplyAttachment = view;
    view = finder.findRequiredView(source, R.id.tv_supply_attachment_title, "field 'tvSupplyAttachment'");
    target.tvSupplyAttachment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_supply_attachment_container, "field 'llSupplyAttachmentContainer'");
    target.llSupplyAttachmentContainer = (android.widget.LinearLayout) view;
    // This one lookup serves both the button field and the click binding, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_supply_data, "field 'btnSupplyData' and method 'onViewClicked'");
    target.btnSupplyData = (android.widget.Button) view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // and only then calls doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays attached to the
   * button view.
   */
  public static void reset(com.selvotec.shoushudan.SurgeryAppointmentSuppliedDataActivity target) {
    target.tvPatient = null;
    target.tvPhone = null;
    target.tvProvinceCity = null;
    target.tvDiseaseName = null;
    target.tvDiseaseDetail = null;
    target.tvVisitedHospital = null;
    target.tvPreSurgeryContent = null;
    target.gvPreSurgeryAttachments = null;
    target.tvOtherCondition = null;
    target.tvPreferHospital = null;
    target.dividerSupplyAttachment = null;
    target.tvSupplyAttachment = null;
    target.llSupplyAttachmentContainer = null;
    target.btnSupplyData = null;
  }
}
