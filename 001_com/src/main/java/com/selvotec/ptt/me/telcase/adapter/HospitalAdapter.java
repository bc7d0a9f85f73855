/*
 * Feeds the hospital list of a SubmitDataEntity to a list view, one text row per entry, and reuses
 * row views through a ViewHolder stored as the view tag.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

public class HospitalAdapter extends BaseAdapter
{
    private Context context;
    private SubmitDataEntity entity;

    public HospitalAdapter(Context context, SubmitDataEntity entity)
    {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount()
    {
        // Reads the entity's list on every call rather than a copy, so changes to it show once the
        // adapter is told the data changed.
        return entity.getHospital().size();
    }

    @Override
    public Object getItem(int position)
    {
        return entity.getHospital().get(position);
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
            holder = new ViewHolder();
            // Inflated with no parent, so the root's layout params from XML are not applied. The
            // holder is attached to the view so a recycled row skips findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_submitdata_hospital_item, null);
            holder.mHospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mHospital.setText(entity.getHospital().get(position));
        return convertView;
    }

    public final class ViewHolder
    {
        TextView mHospital;
    }

}
