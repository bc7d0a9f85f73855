/*
 * Binds the three text fields of TreatDiaryRelatedMedicineListItem to its row views by id and
 * clears them again. inject casts each found view to TextView, and reset nulls the same three
 * fields.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class TreatDiaryRelatedMedicineListItem$$ViewInjector {
  /**
   * All three lookups are required, so the row layout must contain each id.
   */
  public static void inject(ButterKnife.Finder finder, final TreatDiaryRelatedMedicineListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_related_medicine_name, "field 'relatedMedicineName'");
    target.relatedMedicineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'factoryName'");
    target.factoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_specification, "field 'specification'");
    target.specification = (TextView) view;
  }

  public static void reset(TreatDiaryRelatedMedicineListItem target) {
    target.relatedMedicineName = null;
    target.factoryName = null;
    target.specification = null;
  }
}
