/*
 * Backs a selectable list of faculties, time slots or hospitals with one BaseAdapter. The type
 * passed to the constructor fixes which row layout is inflated, while the runtime class of each
 * element decides what text is shown. currentSelectedIndex marks one row by text colour, and
 * setCurrentSelectedIndex redraws the list after changing it. Inflated rows keep their views in a
 * Holder stored as the view tag, so reused rows skip the view lookups.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.pediatrics.doctor.entity.GetFacultyEntity;
import com.selvotec.biz.pediatrics.doctor.entity.GetTimeEntity;
import com.selvotec.biz.pediatrics.doctor.entity.HospitalEntity;

import java.util.List;

public class SelectFacultyAndTimeAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Starts at 0, Java's default, so the first row is highlighted until setCurrentSelectedIndex
     * is called; an index outside the list highlights no row.
     */
    private int currentSelectedIndex;
    /**
     * 1 inflates the time layout with its day badge; 0, 2 and any other value inflate the faculty
     * layout.
     */
    private int mType;
    private List mList;

    public SelectFacultyAndTimeAdapter(Context context, int type, List list)
    {
        this.mContext = context;
        this.mType = type;
        this.mList = list;
    }

    public void setCurrentSelectedIndex(int currentSelectedIndex)
    {
        this.currentSelectedIndex = currentSelectedIndex;
        // notifyDataSetChanged makes the list rebind its rows so the highlight moves to the new
        // index.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list reports zero rows, so getView and getItem are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder = null;
        if (convertView == null)
        {
            holder = new Holder();
            // The layout is chosen only when a new row is inflated; a reused convertView keeps its
            // existing holder.
            switch (mType)
            {
                case 0:
                    convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
                    break;
                case 1:
                    convertView = View.inflate(mContext, R.layout.pediatrics_time_item, null);
                    // timeDesc is looked up only for type 1, so GetTimeEntity items need an
                    // adapter built with type 1.
                    holder.timeDesc = (TextView) convertView.findViewById(R.id.time_desc);
                    break;
                case 2:
                    convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
                    break;
                default:
                    convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
                    break;
            }
            holder.text = (TextView) convertView.findViewById(com.example.payui.R.id.text);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }
        // Both branches set a colour because a reused row may still carry the highlight from
        // another position.
        if (position == currentSelectedIndex)
        {
            holder.text.setTextColor(mContext.getResources().getColor(com.example.payui.R.color.black));
        }
        else
        {
            holder.text.setTextColor(mContext.getResources().getColor(R.color.common_g2));
        }
        Object obj = mList.get(position);
        // An element of none of the three classes leaves the text from the row's earlier use.
        if (obj instanceof GetFacultyEntity.Content)
        {
            holder.text.setText(((GetFacultyEntity.Content) obj).hospitalFacultyName);
        }
        else if (obj instanceof GetTimeEntity.Content)
        {
            GetTimeEntity.Content con = (GetTimeEntity.Content) obj;
            holder.text.setText(con.timeDesc);
            // A blank icon clears the badge's text and background and hides it, so a reused row
            // shows no stale badge.
            if (con.icon == null || con.icon.trim().length() == 0)
            {
                holder.timeDesc.setText("");
                holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(
                        R.color.transparent));
                holder.timeDesc.setVisibility(View.GONE);
            }
            else if ("today".equals(con.icon))
            {// 今天
                holder.timeDesc.setText("今天");
                holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(
                        R.color.blue_title));
                holder.timeDesc.setVisibility(View.VISIBLE);
            }
            else if ("tomorrow".equals(con.icon))
            {// 明天
                holder.timeDesc.setText("明天");
                holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(
                        R.color.warm_heart_orange));
                holder.timeDesc.setVisibility(View.VISIBLE);
            }
            else if ("after-tm".equals(con.icon))
            {// 后天
                holder.timeDesc.setText("后天");
                holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(
                        R.color.color_65d2d5));
                holder.timeDesc.setVisibility(View.VISIBLE);
            }
            else
            {// 其它
                // An unknown icon value is handled like a blank one.
                holder.timeDesc.setText("");
                holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(
                        R.color.transparent));
                holder.timeDesc.setVisibility(View.GONE);
            }
        }
        else if (obj instanceof HospitalEntity.Content)
        {
            holder.text.setText(((HospitalEntity.Content) obj).hospitalName);
        }
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter; it caches the row's text view
     * and the optional day badge.
     */
    public static class Holder
    {
        public TextView text;
        public TextView timeDesc;
    }
}
