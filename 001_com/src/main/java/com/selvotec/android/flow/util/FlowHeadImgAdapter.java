package com.selvotec.android.flow.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;

import java.util.List;

/**
 * The team members' heads of a flow, one doctor head per member, laid out by the caller's grid.
 */
public class FlowHeadImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FlowDetailV2Entity.MemberInfo> memberInfos;

    public FlowHeadImgAdapter(Context context, List<FlowDetailV2Entity.MemberInfo> memberInfos) {
        this.context = context;
        this.memberInfos = memberInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView head = new ImageView(context);
        head.setImageResource(R.drawable.icon_default_doctor_head);
        return new RecyclerView.ViewHolder(head) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return memberInfos == null ? 0 : memberInfos.size();
    }
}
