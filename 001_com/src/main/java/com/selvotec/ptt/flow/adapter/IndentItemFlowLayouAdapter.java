/*
 * Supplies FlowLayout with one tag per content-list entry: the layout to use for items, the entry
 * count, and a binder that writes each entry's content as the item's text.
 */
package com.selvotec.ptt.flow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

import java.util.List;

public class IndentItemFlowLayouAdapter implements FlowLayout.FlowLayoutAdapter {
    private Context context;
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> list;
    public IndentItemFlowLayouAdapter(Context context,List<FlowDetailEntity.FlowContentEntity.ContentEntity.ContentListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_normal_flowtag_item;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public void doItemAdapter(View itemView, int position) {
        // The item view itself is cast, so the root of biz_normal_flowtag_item must be a TextView.
        TextView tvname = (TextView)itemView;
        tvname.setText(list.get(position).getContent());

    }
}
