/*
 * Shows a list of refund-channel strings in an adapter-backed list, one TextView row per string.
 * Rows are inflated only when no recycled view is offered. A ViewHolder stored in the view tag
 * keeps the TextView, so reused rows skip the lookup and only get their text replaced.
 */
package com.selvotec.biz.netconsult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

public class RefundNetConsultOrderAdapter extends BaseAdapter {

    private Context context;
    private List<String> refundToChannelList;

    public RefundNetConsultOrderAdapter(Context context, List<String> refundToChannelList) {
        this.context = context;
        this.refundToChannelList = refundToChannelList;
    }

    @Override
    public int getCount() {
        return refundToChannelList.size();
    }

    @Override
    public Object getItem(int position) {
        return refundToChannelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A recycled convertView already carries its ViewHolder in the tag, so only new rows are
        // inflated and looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_item_netcase_order_refund, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvRefundDetails = (TextView) getViewById(convertView, R.id.tv_refund_details);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvRefundDetails.setText(refundToChannelList.get(position));

        return convertView;
    }

    /**
     * The generic return type lets the caller's cast or assignment decide the view type; the cast
     * is unchecked.
     */
    private <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

    class ViewHolder {
        public TextView tvRefundDetails;
    }
}
