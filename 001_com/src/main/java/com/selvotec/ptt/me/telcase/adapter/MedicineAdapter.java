/*
 * Lists the medicines of a SubmitDataEntity, one row per medicine, and reuses inflated rows
 * through a ViewHolder kept as the view tag. Each row has a name section and a usage section. Each
 * section is shown or hidden on its own, according to whether its text is empty.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

import org.apache.commons.lang.StringUtils;

public class MedicineAdapter extends BaseAdapter
{
    private Context context;

    private SubmitDataEntity entity;

    public MedicineAdapter(Context context, SubmitDataEntity entity)
    {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount()
    {
        // Size and items are read from the entity on every call, not cached.
        return entity.getMedicine().size();
    }

    @Override
    public Object getItem(int position)
    {
        return entity.getMedicine().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup p)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflated without a parent, so the XML layout params of the row root are dropped. The
            // four views are looked up once and cached in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_medicine_item, null);
            holder = new ViewHolder();
            holder.mMedicineName_ll = (LinearLayout) convertView.findViewById(R.id.ll_medicine_name);
            holder.mMedicineDesc_ll = (LinearLayout) convertView.findViewById(R.id.ll_medicine_desc);
            holder.mMedicineName_tv = (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.mMedicineDesc_tv = (TextView) convertView.findViewById(R.id.tv_medicine_desc);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // 药品名称
        String medicineName = entity.getMedicine().get(position).getMedicineName();
        // A null or zero-length name hides the whole name section. Showing it again in the else
        // branch is needed because a recycled row may still carry GONE from an earlier medicine.
        if (StringUtils.isEmpty(medicineName))
        {
            holder.mMedicineName_ll.setVisibility(View.GONE);
        }
        else
        {
            holder.mMedicineName_ll.setVisibility(View.VISIBLE);
            holder.mMedicineName_tv.setText(medicineName);
        }

        // 用药说明
        String desc = entity.getMedicine().get(position).getMedicineDesc();
        // Handled apart from the name, so a row can show a name only, a description only, both, or
        // neither, which leaves an empty row.
        if (StringUtils.isEmpty(desc))
        {
            holder.mMedicineDesc_ll.setVisibility(View.GONE);
        }
        else
        {
            holder.mMedicineDesc_ll.setVisibility(View.VISIBLE);
            holder.mMedicineDesc_tv.setText(desc);
        }

        return convertView;
    }

    public final class ViewHolder
    {

        LinearLayout mMedicineName_ll;
        LinearLayout mMedicineDesc_ll;
        TextView mMedicineName_tv;
        TextView mMedicineDesc_tv;

    }

}
