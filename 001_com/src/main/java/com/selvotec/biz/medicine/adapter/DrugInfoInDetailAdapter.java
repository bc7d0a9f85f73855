/*
 * Shows one row per medicine in an order's detail: name, icon, prescription badge, specification,
 * current and original price, and box count. getView reuses recycled rows through a ViewHolder
 * stored in the row's tag. It rebinds every field on each call, so nothing from a row's previous
 * position carries over. The list is kept as passed in, and the count and rows follow whatever it
 * holds when the list view asks.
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
import com.selvotec.biz.medicine.entity.GetOrderDetailInfoEntity;

import java.util.List;

public class DrugInfoInDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored as the caller's reference, not a copy. getCount and getView dereference it, so it
     * must not be null.
     */
    private List<GetOrderDetailInfoEntity.ContentBean.MedicineListBean> medicineList;

    public DrugInfoInDetailAdapter(Context context, List<GetOrderDetailInfoEntity.ContentBean.MedicineListBean> medicineList) {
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
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The row is inflated only when the list offers no recycled view. The holder is stored in
        // the tag so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.biz_adapter_medicine_item_in_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvMedicineName.setText(medicineList.get(position).getMedicineName());
        // The image helper loads the icon into the photo view, passing the default medicine photo
        // as the fallback drawable.
        HelperFactory.getInstance().getImaghelper().load(medicineList.get(position).getIcon(),viewHolder.medicinePhotoImage,R.drawable.pha_medicine_default_photo);
        // A prescriptionType of "0" shows the prescription label and "1" shows the OTC label. Any
        // other value, including null (calling equals on the literal avoids an NPE), hides the
        // badge. The badge is set visible or gone in each branch because a recycled row may still
        // show a badge from another item.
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
        viewHolder.tvMedicineSpecifications.setText(medicineList.get(position).medicineContentCount);
        // Plain concatenation, so a truePrice of "12.5" shows "¥12.5" and a null price shows
        // "¥null".
        viewHolder.tvMedicineTruePrice.setText("¥" + medicineList.get(position).truePrice);
        viewHolder.tvMedicineOriginalPrice.setText("¥" + medicineList.get(position).originalPrice);
        // This adds strike-through to the existing paint flags, and it does so on every bind, so
        // the original price is always struck out.
        viewHolder.tvMedicineOriginalPrice.setPaintFlags(viewHolder.tvMedicineOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: a boxCount of 2 shows "×2".
        viewHolder.tvMedicineNumber.setText("×" + medicineList.get(position).boxCount);
        // Only the final row gets the long divider. With 3 items, positions 0 and 1 show the short
        // line and position 2 shows the long one. Both lines are set each time because recycled
        // rows keep their earlier visibility.
        if (position == medicineList.size() - 1) {
            viewHolder.line_long.setVisibility(View.VISIBLE);
            viewHolder.line_short.setVisibility(View.GONE);
        } else {
            viewHolder.line_long.setVisibility(View.GONE);
            viewHolder.line_short.setVisibility(View.VISIBLE);
        }
        return convertView;
    }





    /**
     * Caches the row's child views so a recycled row skips the id lookups. The annotations map
     * each field to its layout id.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_medicine_name)
        TextView tvMedicineName;
        @InjectView(R.id.iv_medicine_type)
        TextView ivMedicineType;
        @InjectView(R.id.ll_medicine_name)
        LinearLayout llMedicineName;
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

        @InjectView(R.id.medicine_photo_image)
        ImageView medicinePhotoImage;


        /**
         * Fills every annotated field from the inflated row. It throws if any of those ids is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
