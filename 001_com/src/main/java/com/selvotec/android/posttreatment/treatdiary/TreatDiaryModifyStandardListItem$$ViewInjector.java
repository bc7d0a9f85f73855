/*
 * Binds the seven text views of a modify-standard list row to the item's fields by id, and clears
 * them again. Each lookup goes through findRequiredView, which fails with the quoted field name
 * when the id is missing from the row layout. Each result is cast to TextView, so an id that
 * points at another view type fails at the cast.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryModifyStandardListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryModifyStandardListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard, "field 'modifyStandard'");
    target.modifyStandard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_medicine_name, "field 'medicineName'");
    target.medicineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_factory_name, "field 'factoryName'");
    target.factoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_specification, "field 'specification'");
    target.specification = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_after_method, "field 'afterMethod'");
    target.afterMethod = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_method, "field 'method'");
    target.method = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify_standard_line, "field 'bottomLine'");
    target.bottomLine = (TextView) view;
  }

  /**
   * reset is the counterpart of inject and nulls the same seven fields, so a field added to inject
   * also needs a line here.
   */
  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryModifyStandardListItem target) {
    target.modifyStandard = null;
    target.medicineName = null;
    target.factoryName = null;
    target.specification = null;
    target.afterMethod = null;
    target.method = null;
    target.bottomLine = null;
  }
}
