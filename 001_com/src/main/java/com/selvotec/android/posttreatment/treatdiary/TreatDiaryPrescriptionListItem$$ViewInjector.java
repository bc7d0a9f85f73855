/*
 * Binds the eight text fields of TreatDiaryPrescriptionListItem to the views of its row layout and
 * clears them again. inject finds each id in the source through the finder and casts the result to
 * TextView. reset nulls the same eight fields. noDescribe is bound here like the others even
 * though bindData never writes to it.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryPrescriptionListItem$$ViewInjector {
  /**
   * Each lookup is required, so the row layout must contain all eight ids. The quoted field name
   * is given to the finder for its error text.
   */
  public static void inject(ButterKnife.Finder finder, final TreatDiaryPrescriptionListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_medicineName_and_commanName, "field 'medicineNameAndcommanName'");
    target.medicineNameAndcommanName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_medicineFactoryName, "field 'medicineFactoryName'");
    target.medicineFactoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_specification, "field 'specification'");
    target.specification = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_medicineStandard, "field 'medicineStandard'");
    target.medicineStandard = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_medicineAbnormal, "field 'medicineAbnormal'");
    target.medicineAbnormal = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_takeMedicineDay, "field 'takeMedicineDay'");
    target.takeMedicineDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_stopMedicineReason, "field 'stopMedicineReason'");
    target.stopMedicineReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_noDescribe, "field 'noDescribe'");
    target.noDescribe = (TextView) view;
  }

  /**
   * Releases the same eight views that inject assigned.
   */
  public static void reset(TreatDiaryPrescriptionListItem target) {
    target.medicineNameAndcommanName = null;
    target.medicineFactoryName = null;
    target.specification = null;
    target.medicineStandard = null;
    target.medicineAbnormal = null;
    target.takeMedicineDay = null;
    target.stopMedicineReason = null;
    target.noDescribe = null;
  }
}
