/*
 * Shows a patient's allergy history as a list, one row per AllergyInfo, with the entry's time
 * after its text in small grey type. Rows whose isLocal flag is set get a delete label. It opens a
 * confirmation dialog and, on confirm, removes the entry from the list and refreshes the view.
 * Other rows show no delete control. getData and addAllergyInfo create the list on first use, and
 * new entries go to the top.
 */
package com.selvotec.onlineprescribe.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示过敏史列表的adapter
 */
public class AllergyAdapter extends BaseAdapter
{
    /**
     * Stored as passed in, so removals here change the same list the caller holds or got from
     * getData.
     */
    private List<AllergyInfo> datas;
    private Activity activity;

    public AllergyAdapter(Activity activity, List<AllergyInfo> datas)
    {
        this.activity = activity;
        this.datas = datas;
    }

    /**
     * 获取adapter数据
     */
    public List<AllergyInfo> getData()
    {
        if (datas == null)
        {
            datas = new ArrayList<AllergyInfo>();
        }
        return datas;
    }

    /**
     * 往数据最前面添加一条数据
     */
    public void addAllergyInfo(AllergyInfo allergyInfo)
    {
        if (datas == null)
        {
            datas = new ArrayList<AllergyInfo>();
        }
        // Index 0 puts the entry at the top; this method does not call notifyDataSetChanged, so
        // the row shows only after the next refresh.
        datas.add(0, allergyInfo);
    }

    @Override
    public int getCount()
    {
        // Reads datas directly, so a null list passed to the constructor must be replaced through
        // getData or addAllergyInfo before the adapter is attached.
        return datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // Reused rows keep their ViewHolder in the tag, so the views are looked up once per
        // inflated row.
        if (convertView == null)
        {
            convertView = activity.getLayoutInflater().inflate(R.layout.simpleclinic_allergy_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(datas.get(position).allergyHistory))
        {
            // 13 is in dip because the second argument is true; the suffix is drawn in grey
            // #969696.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#969696"));
            // The time is appended in parentheses and styled from the end of allergyHistory to the
            // end: with history "abc" and time "x", the text is "abc(x)" and both spans cover
            // indices 3 to 6, i.e. "(x)".
            SpannableString spanStr = new SpannableString(datas.get(position).allergyHistory + "("
                    + datas.get(position).time + ")");
            spanStr.setSpan(fcs, datas.get(position).allergyHistory.length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(ass, datas.get(position).allergyHistory.length(), spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvContent.setText(spanStr);
        }
        else
        {
            // Cleared explicitly because a recycled row may still hold an earlier entry's text.
            viewHolder.tvContent.setText("");
        }

        if (datas.get(position).isLocal)
        {// 本地数据 可删除
            viewHolder.tvDelete.setText("删除");
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row deletes its current
            // position, not the one it was first bound to.
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    List<Object> list = new ArrayList<Object>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/adapter/AllergyAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // The labels are swapped against the button roles: the positive button reads
                    // "取消" (cancel) and does nothing beyond the dispatch call, and the negative
                    // one reads "删除" (delete) and removes the entry.
                    new GeneralDialog(activity).builder().setTitle("是否删除？").setCancelableOnTouchOutside(false)
                            .setPositiveButton("取消", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            List<Object> list = new ArrayList<Object>();
                                            list.add(v);
                                            MobileDispatcher.monitorListener(list,
                                                    "com/selvotec/onlineprescribe/adapter/AllergyAdapter$1$2", "onClick",
                                                    "onClick(Landroid/view/View;)V");
                                        }
                                    })
                            .setNegativeButton("删除", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            List<Object> list = new ArrayList<Object>();
                                            list.add(v);
                                            MobileDispatcher.monitorListener(list,
                                                    "com/selvotec/onlineprescribe/adapter/AllergyAdapter$1$1", "onClick",
                                                    "onClick(Landroid/view/View;)V");
                                            // position was captured at bind time; the size check
                                            // skips the removal if the list has shrunk below it,
                                            // and notifyDataSetChanged rebinds every row with
                                            // fresh positions.
                                            if ((datas != null) && (datas.size() > position))
                                            {
                                                datas.remove(position);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }).show();
                }
            });
        }
        else
        {// 服务器数据 无法删除
            // The label is only hidden, not cleared; a recycled row's old listener stays attached
            // but cannot be clicked while the label is gone.
            viewHolder.tvDelete.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.inject through the matching ViewInjector class.
     */
    class ViewHolder
    {
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view)
        {
            ButterKnife.inject(this, view);
        }
    }
}
