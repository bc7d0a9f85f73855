/*
 * Lists cancellation reasons as rows, each with a checkbox whose state comes from the reason's
 * isSelect field. A row tap is only passed on as a position to the registered listener. The
 * adapter never changes isSelect itself, so a new check state appears only after the entries
 * change and the list is rebound.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.privatehospital.entity.CancelReasonEntity;

import java.util.ArrayList;
import java.util.List;

public class CancelResonAdapter extends BaseAdapter {
    private ReasonItemClickListener reasonItemClickListener;
    private Activity activity;
    /**
     * Kept by reference and also handed out by getData, so changes made through that list show on
     * the next rebind. It must not be null, because getCount reads its size.
     */
    private List<CancelReasonEntity> reasonList;

    public CancelResonAdapter(Activity context, ReasonItemClickListener reasonItemClickListener, List<CancelReasonEntity> list) {
        this.activity = context;
        this.reasonList = list;
        this.reasonItemClickListener = reasonItemClickListener;
    }

    public List<CancelReasonEntity> getData() {
        return reasonList;
    }

    @Override
    public int getCount() {
        return reasonList.size();
    }

    @Override
    public Object getItem(int position) {
        return reasonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Each call inflates a fresh row and holder, so no row state carries over between
        // positions.
        if (true) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_cancel_reason, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvText.setText(reasonList.get(position).resonText);
        // Sets the checkbox from the data on every bind, so its displayed state always mirrors
        // isSelect rather than earlier taps.
        viewHolder.cbSelect.setChecked(reasonList.get(position).isSelect);
        viewHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/adapter/CancelResonAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // With no listener registered, taps are logged by the monitor call but otherwise
                // ignored.
                if (reasonItemClickListener != null) {
                    reasonItemClickListener.onReasonItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Receives the adapter position of the tapped reason, which indexes into the same list getData
     * returns.
     */
    public interface ReasonItemClickListener {
        void onReasonItemClick(int position);
    }

    /**
     * Looks up its three views once when a row is inflated.
     */
    static class ViewHolder {
        TextView tvText;
        CheckBox cbSelect;
        LinearLayout llItemContent;

        public ViewHolder(View v) {
            tvText = (TextView) v.findViewById(R.id.tv_text);
            cbSelect = (CheckBox) v.findViewById(R.id.cb);
            llItemContent = (LinearLayout) v.findViewById(R.id.ll_item);
        }
    }
}
