/*
 * Renders one row per MedicineEntity. getView reuses a recycled row through the ViewHolder kept in
 * its tag, then styles the row by stock state. Short items get grey text, a greyed badge and an
 * out-of-stock tag in place of the price block; stocked items get normal colors and the price
 * block. Name, specification, prices and quantity are filled the same way for both, and only the
 * last row shows the long divider.
 */
package com.selvotec.biz.medicine.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.biz.medicine.entity.MedicineEntity;

import java.util.List;

public class DrugInfoAdapter extends BaseAdapter {

    private Activity context;
    private List<MedicineEntity> medicineList;

    public DrugInfoAdapter(Activity context, List<MedicineEntity> medicineList) {
        this.context = context;
        this.medicineList = medicineList;
    }

    @Override
    public int getCount() {
        return medicineList.size();
    }

    @Override
    public Object getItem(int position) {
        return medicineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is made once per inflated view and kept in its tag. Every visibility and
        // color below is therefore set in both branches, so a reused row does not keep the
        // previous item's look.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.biz_adapter_medicine_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvMedicineName.setText(medicineList.get(position).medicineName);
        // Only "1" (case ignored) marks a short item. Null or any other value is treated as in
        // stock.
        if ("1".equalsIgnoreCase(medicineList.get(position).isShort)) { // 缺货
            viewHolder.tvMedicineName.setTextColor(context.getResources().getColor(R.color.common_969696));
            viewHolder.tvMedicineSpecifications.setTextColor(context.getResources().getColor(R.color.common_969696));
            // "0" shows the 处方 badge and "1" the OTC badge. Any other value, null included, hides
            // the badge.
            if ("0".equals(medicineList.get(position).prescriptionType)) {
                viewHolder.ivMedicineType.setVisibility(View.VISIBLE);
                viewHolder.ivMedicineType.setText("处方");
                viewHolder.ivMedicineType.setBackgroundResource(R.drawable.biz_buy_drug_chufang_noexist);
            } else if ("1".equals(medicineList.get(position).prescriptionType)) {
                viewHolder.ivMedicineType.setVisibility(View.VISIBLE);
                viewHolder.ivMedicineType.setText("OTC");
                viewHolder.ivMedicineType.setBackgroundResource(R.drawable.biz_buy_drug_otc_noexist);
            } else {
                viewHolder.ivMedicineType.setVisibility(View.GONE);
            }

            // The price block is hidden, but the price texts are still filled below.
            viewHolder.llPrice.setVisibility(View.GONE);
            viewHolder.tvNoExistTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvMedicineName.setTextColor(context.getResources().getColor(R.color.common_000000));
            viewHolder.tvMedicineSpecifications.setTextColor(context.getResources().getColor(R.color.common_646464));
            // Same badge rules as the short branch, with the normal backgrounds.
            if ("0".equals(medicineList.get(position).prescriptionType)) {
                viewHolder.ivMedicineType.setVisibility(View.VISIBLE);
                viewHolder.ivMedicineType.setText("处方");
                viewHolder.ivMedicineType.setBackgroundResource(R.drawable.biz_medicine_recipe_bg);
            } else if ("1".equals(medicineList.get(position).prescriptionType)) {
                viewHolder.ivMedicineType.setVisibility(View.VISIBLE);
                viewHolder.ivMedicineType.setText("OTC");
                viewHolder.ivMedicineType.setBackgroundResource(R.drawable.biz_medicine_otc_bg);
            } else {
                viewHolder.ivMedicineType.setVisibility(View.GONE);
            }
            viewHolder.llPrice.setVisibility(View.VISIBLE);
            viewHolder.tvNoExistTag.setVisibility(View.GONE);
        }
        viewHolder.tvMedicineSpecifications.setText(medicineList.get(position).medicineContentCount);
        // Concatenation prints a null price as "¥null". For example, truePrice 9.8 shows "¥9.8".
        viewHolder.tvMedicineTruePrice.setText("¥" + medicineList.get(position).truePrice);
        viewHolder.tvMedicineOriginalPrice.setText("¥" + medicineList.get(position).originalPrice);
        // Strike-through is added to the existing paint flags.
        viewHolder.tvMedicineOriginalPrice.setPaintFlags(viewHolder.tvMedicineOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvMedicineNumber.setText("×" + medicineList.get(position).boxCount);


        // For example, with 5 entries, row 4 shows line_long and rows 0 to 3 show line_short.
        if (position == medicineList.size() - 1) {
            viewHolder.line_short.setVisibility(View.GONE);
            viewHolder.line_long.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line_short.setVisibility(View.VISIBLE);
            viewHolder.line_long.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Non-static inner class, so each holder also references its adapter. Its fields are filled in
     * the constructor by ButterKnife.inject.
     */
    public class ViewHolder {
        @InjectView(R.id.linearLayout_parent)
        LinearLayout linearLayoutParent;
        @InjectView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @InjectView(R.id.iv_medicine_type)
        TextView ivMedicineType;
        @InjectView(R.id.tv_medicine_specifications)
        TextView tvMedicineSpecifications;
        @InjectView(R.id.tv_medicine_true_price)
        TextView tvMedicineTruePrice;
        @InjectView(R.id.tv_medicine_original_price)
        TextView tvMedicineOriginalPrice;
        @InjectView(R.id.tv_medicine_number)
        TextView tvMedicineNumber;
        @InjectView(R.id.line_short)
        View line_short;
        @InjectView(R.id.line_long)
        View line_long;
        @InjectView(R.id.ll_price)
        LinearLayout llPrice;
        @InjectView(R.id.tv_noexist_tag)
        TextView tvNoExistTag;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
