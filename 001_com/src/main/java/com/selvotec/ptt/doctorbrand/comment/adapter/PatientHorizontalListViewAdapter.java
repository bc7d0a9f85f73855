/*
 * Backs a horizontal patient picker in the comment screen: one cell per PatientInfo plus a
 * trailing "add patient" cell, so the count is always one more than the data. Selection is held
 * only as a patient id string. bindData compares each item's id with it to choose the checked
 * background and white text or the plain style. getCurrentSelectedItem maps the id back to its
 * entity. Neither setListData nor setSelectedPatientId refreshes the view, so the caller has to
 * call notifyDataSetChanged afterwards for the change to show.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评模块，患者列表 adapter
 */
public class PatientHorizontalListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so before setListData the adapter still reports one cell, the add entry.
     */
    private List<CommentAddInfoEntity.PatientInfo> mList = new ArrayList<>();
    /**
     * Never null: the setter maps null to an empty string, so the equals calls in
     * getCurrentSelectedItem and bindData can run on it directly.
     */
    private String mSelectedPatientId = "";
    /**
     * Longest name or relation shown in full. Longer text is cut to this many characters plus
     * "..."; for example "ABCDEF" is shown as "ABCD...".
     */
    private static final int MAX_NAME_LENGTH = 4;


    public PatientHorizontalListViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The extra slot is the add entry. With three patients the count is 4, and position 3 is
        // the add cell.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // the last position is the "add patient" entry, which has no data item
        return position < mList.size() ? mList.get(position) : new Object();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_patient_info, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(viewHolder, position);
        return view;
    }

    public String getSelectedPatientId() {
        return mSelectedPatientId;
    }

    public void setSelectedPatientId(String patientId) {
        mSelectedPatientId = patientId == null ? "" : patientId;
    }

    /**
     * Linear scan that skips null entries and returns the first item whose id equals the selected
     * id, or null when none matches.
     */
    public CommentAddInfoEntity.PatientInfo getCurrentSelectedItem() {
        for (CommentAddInfoEntity.PatientInfo item : mList) {
            if (item != null) {
                if (mSelectedPatientId.equals(item.getPatientId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Copies the caller's elements into the adapter's own list, so the caller can later change its
     * list without altering the adapter. A null argument leaves the adapter with only the add
     * cell.
     */
    public void setListData(List<CommentAddInfoEntity.PatientInfo> list) {
        if (mList != null) {
            mList.clear();
        } else {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * 绑定数据
     *
     * @param viewHolder holder
     * @param position   下标
     */
    private void bindData(ViewHolder viewHolder, int position) {
        // Position equal to the data size is the trailing add cell. Each branch sets both
        // visibilities and the colours, so a recycled view shows no leftover state from the other
        // kind.
        if (position == mList.size()) {
            viewHolder.patientName.setVisibility(View.GONE);
            viewHolder.addPatientIcon.setVisibility(View.VISIBLE);
            viewHolder.patientRelation.setText(R.string.brand_comment_addition_patient_add);
            viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.brand_646464));
            viewHolder.layout.setBackgroundResource(R.drawable.shape_comment_bg_patient_info);
        } else {
            viewHolder.addPatientIcon.setVisibility(View.GONE);
            viewHolder.patientName.setVisibility(View.VISIBLE);
            CommentAddInfoEntity.PatientInfo item = mList.get(position);
            String patientName = item.getPatientName();
            if (patientName.length() > MAX_NAME_LENGTH) {
                viewHolder.patientName.setText(patientName.substring(0, MAX_NAME_LENGTH) + "...");
            } else {
                viewHolder.patientName.setText(patientName);
            }

            String relation = item.getRelation();
            if (relation.length() > MAX_NAME_LENGTH) {
                viewHolder.patientRelation.setText(relation.substring(0, MAX_NAME_LENGTH) + "...");
            } else {
                viewHolder.patientRelation.setText(relation);
            }

            // Only this branch reads mSelectedPatientId. A match gets the checked background with
            // white text, and every other item is reset to the unchecked style.
            if (item.getPatientId().equals(mSelectedPatientId)) {
                viewHolder.layout.setBackgroundResource(R.drawable.shape_comment_bg_patient_info_checked);
                viewHolder.patientName.setTextColor(mContext.getResources().getColor(R.color.brand_ffffff));
                viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.brand_ffffff));
            } else {
                viewHolder.layout.setBackgroundResource(R.drawable.shape_comment_bg_patient_info);
                viewHolder.patientName.setTextColor(mContext.getResources().getColor(R.color.brand_000000));
                viewHolder.patientRelation.setTextColor(mContext.getResources().getColor(R.color.brand_646464));
            }
        }
    }

    /**
     * item holder
     */
    class ViewHolder {
        @InjectView(R.id.ptt_comment_item_rl_patient)
        RelativeLayout layout;
        @InjectView(R.id.ptt_comment_item_tv_patient_name)
        TextView patientName;
        @InjectView(R.id.ptt_comment_item_iv_add_patient_icon)
        ImageView addPatientIcon;
        @InjectView(R.id.ptt_comment_item_tv_patient_relation)
        TextView patientRelation;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
