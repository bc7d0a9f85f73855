/*
 * Binds a DrugInfoAdapter.ViewHolder to its row. inject looks up eleven views by id in source
 * through the finder, casts each to its field's type and stores it. reset sets the same eleven
 * fields back to null.
 */
package com.selvotec.biz.medicine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DrugInfoAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each findRequiredView throws when the id is missing, and the description string names the
   * field for that error.
   */
  public static void inject(ButterKnife.Finder finder, DrugInfoAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.linearLayout_parent, "field 'linearLayoutParent'");
    target.linearLayoutParent = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_medicine_name, "field 'tvMedicineName'");
    target.tvMedicineName = ((TextView)view);
    // ivMedicineType is cast to TextView to match its declared type in the holder, so the view at
    // that id must be a TextView or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_medicine_type, "field 'ivMedicineType'");
    target.ivMedicineType = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_medicine_specifications, "field 'tvMedicineSpecifications'");
    target.tvMedicineSpecifications = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_medicine_true_price, "field 'tvMedicineTruePrice'");
    target.tvMedicineTruePrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_medicine_original_price, "field 'tvMedicineOriginalPrice'");
    target.tvMedicineOriginalPrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_medicine_number, "field 'tvMedicineNumber'");
    target.tvMedicineNumber = ((TextView)view);
    // line_short and line_long are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.line_short, "field 'line_short'");
    target.line_short = view;
    view = finder.findRequiredView(source, R.id.line_long, "field 'line_long'");
    target.line_long = view;
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_noexist_tag, "field 'tvNoExistTag'");
    target.tvNoExistTag = ((TextView)view);
  }

  /**
   * Dropping the references lets the holder stop keeping the row's views.
   */
  public static void reset(DrugInfoAdapter.ViewHolder target)
  {
    target.linearLayoutParent = null;
    target.tvMedicineName = null;
    target.ivMedicineType = null;
    target.tvMedicineSpecifications = null;
    target.tvMedicineTruePrice = null;
    target.tvMedicineOriginalPrice = null;
    target.tvMedicineNumber = null;
    target.line_short = null;
    target.line_long = null;
    target.llPrice = null;
    target.tvNoExistTag = null;
  }
}
