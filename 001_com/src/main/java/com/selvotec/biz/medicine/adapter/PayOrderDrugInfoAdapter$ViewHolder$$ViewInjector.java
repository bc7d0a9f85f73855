/*
 * Binds each view field of the drug-row ViewHolder to its widget in an inflated row, and clears
 * those fields again. inject looks up every id in the source view through the ButterKnife finder
 * and casts it to the field's declared type. reset nulls the same ten fields so the holder no
 * longer references the row's views. The ViewHolder constructor reaches inject through
 * ButterKnife.inject, so the fields are only usable after construction.
 */
package com.selvotec.biz.medicine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PayOrderDrugInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * The description string only feeds the error message raised when a required id is absent from
   * the source layout, for example "field 'tvMedicineName'" for tv_medicine_name.
   */
  public static void inject(ButterKnife.Finder finder, final PayOrderDrugInfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_medicine_name, "field 'tvMedicineName'");
    target.tvMedicineName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_medicine_type, "field 'ivMedicineType'");
    // The view at iv_medicine_type is cast to TextView, matching the field type, so the layout
    // must place a TextView at that id or the cast fails.
    target.ivMedicineType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_medicine_name, "field 'llMedicineName'");
    target.llMedicineName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_specifications, "field 'tvMedicineSpecifications'");
    target.tvMedicineSpecifications = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_true_price, "field 'tvMedicineTruePrice'");
    target.tvMedicineTruePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_original_price, "field 'tvMedicineOriginalPrice'");
    target.tvMedicineOriginalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_medicine_number, "field 'tvMedicineNumber'");
    target.tvMedicineNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_short, "field 'line_short'");
    target.line_short = view;
    view = finder.findRequiredView(source, R.id.line_long, "field 'line_long'");
    target.line_long = view;
    view = finder.findRequiredView(source, R.id.medicine_photo_image, "field 'medicinePhotoImage'");
    target.medicinePhotoImage = (ImageView) view;
  }

  /**
   * Clears every field that inject set, so the holder must be injected again before any field is
   * read.
   */
  public static void reset(PayOrderDrugInfoAdapter.ViewHolder target) {
    target.tvMedicineName = null;
    target.ivMedicineType = null;
    target.llMedicineName = null;
    target.tvMedicineSpecifications = null;
    target.tvMedicineTruePrice = null;
    target.tvMedicineOriginalPrice = null;
    target.tvMedicineNumber = null;
    target.line_short = null;
    target.line_long = null;
    target.medicinePhotoImage = null;
  }
}
