/*
 * Binds the nine views of a medicine row into a TakeMedicinesListItem by id, and clears them
 * again. inject uses findRequiredView for each one, so a layout missing any of these ids fails
 * binding with the quoted field name in the error rather than leaving a null field. Every view is
 * cast to TextView except the last, which must be a CustomHorizontalListView. reset nulls the same
 * nine fields, so adding a view means changing both methods and the item's annotated fields
 * together.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TakeMedicinesListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakeMedicinesListItem target, Object source) {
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
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_take_medicines_list_listview, "field 'listView'");
    // The only non-TextView cast; any other view type under this id fails with a
    // ClassCastException during inject.
    target.listView = (CustomHorizontalListView) view;
  }

  public static void reset(TakeMedicinesListItem target) {
    target.medicineNameAndcommanName = null;
    target.medicineFactoryName = null;
    target.specification = null;
    target.medicineStandard = null;
    target.medicineAbnormal = null;
    target.takeMedicineDay = null;
    target.stopMedicineReason = null;
    target.content = null;
    target.listView = null;
  }
}
