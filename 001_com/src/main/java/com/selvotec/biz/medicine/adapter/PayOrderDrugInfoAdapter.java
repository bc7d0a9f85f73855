/*
 * Feeds a list of MedicineEntity drugs into rows showing name, photo, prescription badge, spec,
 * prices and quantity. getView inflates a row only when no recycled view is offered, builds a
 * ViewHolder whose fields ButterKnife fills, and keeps it in the row tag so reused rows skip the
 * lookups. The list is held by reference, and setData only swaps that reference.
 */
package com.selvotec.biz.medicine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.medicine.entity.MedicineEntity;

import java.util.List;

public class PayOrderDrugInfoAdapter extends BaseAdapter {
    private Context context;
    private List<MedicineEntity> medicineList;

    public PayOrderDrugInfoAdapter(Context context, List<MedicineEntity> medicineList) {
        this.context = context;
        this.medicineList = medicineList;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since the constructor and setData store whatever they receive.
        return medicineList.size();
    }

    @Override
    public Object getItem(int position) {
        return medicineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Only replaces the reference; rows redraw after the caller notifies the adapter of the
     * change.
     */
    public void setData(List<MedicineEntity> medicineList) {
        this.medicineList = medicineList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and view lookup
        // happen once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.biz_adapter_medicine_item_in_commit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvMedicineName.setText(medicineList.get(position).medicineName);
        HelperFactory.getInstance().getImaghelper().load(medicineList.get(position).icon, holder.medicinePhotoImage,
                R.drawable.pha_medicine_default_photo);
        // Type "0" shows the 处方 badge, "1" shows OTC, and any other value, null included, hides
        // it; every branch sets visibility so a recycled row never keeps the previous badge.
        if ("0".equals(medicineList.get(position).prescriptionType)) {
            holder.ivMedicineType.setVisibility(View.VISIBLE);
            holder.ivMedicineType.setText("处方");
            holder.ivMedicineType.setBackgroundResource(R.drawable.biz_medicine_recipe_bg);
        } else if ("1".equals(medicineList.get(position).prescriptionType)) {
            holder.ivMedicineType.setVisibility(View.VISIBLE);
            holder.ivMedicineType.setText("OTC");
            holder.ivMedicineType.setBackgroundResource(R.drawable.biz_medicine_otc_bg);
        } else {
            holder.ivMedicineType.setVisibility(View.GONE);
        }
        holder.tvMedicineSpecifications.setText(medicineList.get(position).medicineContentCount);
        // Prices get a ¥ prefix, so a truePrice of 12.5 shows ¥12.5.
        holder.tvMedicineTruePrice.setText("¥" + medicineList.get(position).truePrice);
        holder.tvMedicineOriginalPrice.setText("¥" + medicineList.get(position).originalPrice);
        // OR-ing the strike-through flag keeps the existing paint flags, and repeating it on each
        // bind changes nothing further.
        holder.tvMedicineOriginalPrice.setPaintFlags(holder.tvMedicineOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A boxCount of 2 shows ×2.
        holder.tvMedicineNumber.setText("×" + medicineList.get(position).boxCount);
        // Only the last row gets the long divider; with 3 items, position 2 shows line_long and
        // positions 0 and 1 show line_short. Both branches set both lines because rows are reused.
        if (position == medicineList.size() - 1) {
            holder.line_long.setVisibility(View.VISIBLE);
            holder.line_short.setVisibility(View.GONE);
        } else {
            holder.line_long.setVisibility(View.GONE);
            holder.line_short.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        // 药品名称
        @InjectView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        // 药品类型
        @InjectView(R.id.iv_medicine_type)
        TextView ivMedicineType;
        // 药品名称的LinearLayout
        @InjectView(R.id.ll_medicine_name)
        LinearLayout llMedicineName;
        // 药品规格
        @InjectView(R.id.tv_medicine_specifications)
        TextView tvMedicineSpecifications;
        // 药品真实价格
        @InjectView(R.id.tv_medicine_true_price)
        TextView tvMedicineTruePrice;
        // 药品原价
        @InjectView(R.id.tv_medicine_original_price)
        TextView tvMedicineOriginalPrice;
        // 药品数量
        @InjectView(R.id.tv_medicine_number)
        TextView tvMedicineNumber;
        // 短线
        @InjectView(R.id.line_short)
        View line_short;
        // 长线
        @InjectView(R.id.line_long)
        View line_long;
        /**
         * Drug photo, loaded in getView through the image helper with pha_medicine_default_photo
         * passed as the default.
         */
        @InjectView(R.id.medicine_photo_image)
        ImageView medicinePhotoImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
