/*
 * Lists service labels, each shown as a title above an intro text, taken from the list given to
 * the constructor. getView inflates a row only when no recycled view is offered. It keeps the two
 * TextViews in a ViewHolder in the view's tag, so a reused row only needs its text replaced.
 */
package com.selvotec.biz.netconsult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.NetConsultService;

import java.util.List;

public class NetConsultServiceLabelIntroAdapter extends BaseAdapter {
    private Context context;
    private List<NetConsultService.ServiceLabel> mServiceLabelList;

    /**
     * The list is stored as given and must be non-null before the first getCount call.
     */
    public NetConsultServiceLabelIntroAdapter(Context context, List<NetConsultService.ServiceLabel> mServiceLabelList) {
        this.context = context;
        this.mServiceLabelList = mServiceLabelList;
    }

    @Override
    public int getCount() {
        return mServiceLabelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceLabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_net_consult_service_label_introduce, parent, false);
            holder.tvServiceLabelTitle = getViewById(convertView, R.id.tv_service_label_title);
            holder.tvServiceLabelIntro = getViewById(convertView, R.id.tv_service_label_intro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NetConsultService.ServiceLabel serviceLabel = mServiceLabelList.get(position);
        // Both texts are set on every bind, which overwrites whatever a recycled row showed
        // before.
        holder.tvServiceLabelTitle.setText(serviceLabel.title);
        holder.tvServiceLabelIntro.setText(serviceLabel.intro);
        return convertView;
    }

    /**
     * This is the same unchecked generic lookup; the cast is checked where the result is assigned.
     */
    public <T extends View> T getViewById(View viewGroup, int viewId) {
        return (T) viewGroup.findViewById(viewId);
    }

    class ViewHolder {
        TextView tvServiceLabelTitle;
        TextView tvServiceLabelIntro;
    }
}
