/*
 * Lists the medical history entries of a SubmitDataEntity, one row per entry, and reuses rows
 * through a tagged ViewHolder. Each row shows a single line built from the entry's type,
 * description and time. That line is hidden when there is no description.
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

public class MedicalHistoryAdapter extends BaseAdapter
{
    private Context context;

    private SubmitDataEntity entity;

    public MedicalHistoryAdapter(Context context, SubmitDataEntity entity)
    {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount()
    {
        // Count and items come straight from the entity's list on each call, so position always
        // indexes that same list.
        return entity.getMedicalHistory().size();
    }

    @Override
    public Object getItem(int position)
    {
        return entity.getMedicalHistory().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_medical_history_item, null);
            holder = new ViewHolder();
            holder.mMedicalHistoryDesc_ll = (LinearLayout) convertView.findViewById(R.id.ll_medical_history_desc);
            holder.mMedicalHistoryDesc_tv = (TextView) convertView.findViewById(R.id.tv_medical_history_desc);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // 就诊历史
        String name = entity.getMedicalHistory().get(position).getMedicalHistoryType();
        String desc = entity.getMedicalHistory().get(position).getMedicalHistoryDesc();
        // StringUtils.isEmpty is true for both null and a zero-length string. Visibility is set in
        // both branches because a recycled row may still be hidden from an earlier position.
        if (StringUtils.isEmpty(desc))
        {
            holder.mMedicalHistoryDesc_ll.setVisibility(View.GONE);
        }
        else
        {
            holder.mMedicalHistoryDesc_ll.setVisibility(View.VISIBLE);
            // Without a type the bracketed prefix is dropped. Description "cough" at time T gives
            // "cough(T填写)", while type "X" in the next branch gives "【X】cough(T填写)".
            if (StringUtils.isEmpty(name))
            {
                holder.mMedicalHistoryDesc_tv.setText(desc + "("
                        + entity.getMedicalHistory().get(position).getTime() + "填写)");
            }
            else
            {
                holder.mMedicalHistoryDesc_tv.setText("【" + name + "】" + desc + "("
                        + entity.getMedicalHistory().get(position).getTime() + "填写)");
            }
        }
        return convertView;
    }

    public final class ViewHolder
    {

        LinearLayout mMedicalHistoryDesc_ll;
        TextView mMedicalHistoryDesc_tv;

    }

}
