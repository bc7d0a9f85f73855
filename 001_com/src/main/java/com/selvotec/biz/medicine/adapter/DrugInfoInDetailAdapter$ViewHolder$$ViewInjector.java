/*
 * Binds each view field of the medicine row holder by finding its id in the source view and
 * casting it to the field's type, and reset clears those same fields again. inject has to run
 * before any holder field is read. reset nulls exactly the fields that inject sets, so the holder
 * then keeps no references into the row.
 */
package com.selvotec.biz.medicine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DrugInfoInDetailAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DrugInfoInDetailAdapter.ViewHolder target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with an error that includes the quoted field
        // description when the id is missing from source, so the row layout must contain every id
        // looked up here.
        view = finder.findRequiredView(source, R.id.tv_medicine_name, "field 'tvMedicineName'");
        target.tvMedicineName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_medicine_type, "field 'ivMedicineType'");
        // The cast matches the holder's declared TextView type. The layout element with this id
        // must therefore be a TextView, or the cast throws ClassCastException.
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
        // The divider fields are plain View in the holder, so no cast is needed.
        target.line_short = view;
        view = finder.findRequiredView(source, R.id.line_long, "field 'line_long'");
        target.line_long = view;
        view = finder.findRequiredView(source, R.id.medicine_photo_image, "field 'medicinePhotoImage'");
        target.medicinePhotoImage = (ImageView) view;
    }

    /**
     * Clears every field that inject assigned.
     */
    public static void reset(DrugInfoInDetailAdapter.ViewHolder target) {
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
