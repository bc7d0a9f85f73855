/*
 * Binds and unbinds the four TextView fields of FindDrugListAdapterItem. inject looks up each
 * required view by id in source through the ButterKnife Finder and casts it into its field; the
 * quoted text names that field for the error raised if the view is missing. reset sets the same
 * four fields back to null. tv_drug_medicinename is not touched.
 */
package com.selvotec.android.posttreatment.searchdrug;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindDrugListAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FindDrugListAdapterItem target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.add_drug_name, "field 'tv_drug_name'");
    target.tv_drug_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_drug_company, "field 'tv_drug_company'");
    target.tv_drug_company = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_drug_specification, "field 'tv_drug_specification'");
    target.tv_drug_specification = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_drug_packing, "field 'tv_drug_packing'");
    target.tv_drug_packing = (TextView) view;
  }

  public static void reset(FindDrugListAdapterItem target) {
    target.tv_drug_name = null;
    target.tv_drug_company = null;
    target.tv_drug_specification = null;
    target.tv_drug_packing = null;
  }
}
