/*
 * Binds the six text views of an added-medicine list item into the target's fields, and reset
 * clears them again. Each lookup uses findRequiredView, so a layout missing any of these ids makes
 * inject throw instead of leaving a field null.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryAddMedicineListItem$$ViewInjector {
  /**
   * The quoted description strings only label the field in the error message when a view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryAddMedicineListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_added_medicines, "field 'addedMedicines'");
    target.addedMedicines = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_name, "field 'medicineName'");
    target.medicineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'factoryName'");
    target.factoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_specification, "field 'specification'");
    target.specification = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_method, "field 'method'");
    target.method = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'bottomLine'");
    target.bottomLine = (TextView) view;
  }

  /**
   * Nulls every field inject filled. Keep this list in step with inject when a view is added or
   * removed.
   */
  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryAddMedicineListItem target) {
    target.addedMedicines = null;
    target.medicineName = null;
    target.factoryName = null;
    target.specification = null;
    target.method = null;
    target.bottomLine = null;
  }
}
