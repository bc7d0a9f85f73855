/*
 * Lists cancel reasons, one row per ReasonListBean showing its name and a selected or unselected
 * icon. chooseItem holds at most one chosen row index. setChooseItem toggles it, and getView reads
 * it whenever a row is drawn.
 */
package com.selvotec.biz.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.biz.medicine.entity.ReasonListBean;

import java.util.List;

public class CancelReasonDialogAdapter extends BaseAdapter {

    private List<ReasonListBean> reasonList;
    /**
     * -1 means no reason is chosen.
     */
    private int chooseItem = -1;
    private Context context;

    public CancelReasonDialogAdapter(Context context, List<ReasonListBean> reasonList) {
        this.context = context;
        this.reasonList = reasonList;
    }

    /**
     * Choosing the same index twice clears the choice: 2 then 2 gives -1, and 2 then 3 gives 3.
     * Nothing here calls notifyDataSetChanged, so rows show the change only when the list redraws.
     */
    public void setChooseItem(int index) {
        if (chooseItem == index) {
            chooseItem = -1;
        } else {
            chooseItem = index;
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates and binds a new row.
        View view = View.inflate(context, R.layout.biz_medicine_cancel_dialog_adapter, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvReasonItem.setText(reasonList.get(position).getReasonName());
        if (position == chooseItem) {
            viewHolder.ivChooseIcon.setImageResource(R.drawable.biz_selected_icon);
        } else {
            viewHolder.ivChooseIcon.setImageResource(R.drawable.biz_unselected_icon);
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_choose_icon)
        ImageView ivChooseIcon;
        @InjectView(R.id.tv_reason_item)
        TextView tvReasonItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
