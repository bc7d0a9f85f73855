/*
 * Builds a titled section of recommended doctors. The constructor inflates the section layout, and
 * setDoctorList creates one RecommendDoctorItemViewHolder per entity and appends each row to the
 * section's root group, after the children the layout already holds. setTitle, setIsShowMoreButton
 * and setOnMoreClickListener configure the header.
 */
package com.selvotec.biz.netconsult.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.entity.RecommendDoctorEntity;

import java.util.ArrayList;

public class RecommendDoctorViewHolder {

    private Context context;
    private TextView tvTitle;
    private View btnMore;
    private ViewGroup layoutContent;
    private ArrayList<RecommendDoctorEntity> doctorList;
    private ViewGroup contentView;

    public RecommendDoctorViewHolder(Context context) {
        this.context = context;
        contentView = (ViewGroup) View.inflate(context, R.layout.layout_netconsult_reconmmend, null);
        findView();
    }

    private void findView() {
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        btnMore = contentView.findViewById(R.id.btn_more);
    }

    /**
     * Rows go straight into the inflated root group; a null view is skipped.
     */
    private void addItemView(View view) {
        if (view != null) {
            contentView.addView(view);
        }
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }

    public void setIsShowMoreButton(boolean state) {
        if (state) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
    }

    /**
     * Each call appends new rows and does not remove rows added before, so calling it twice shows
     * both lists.
     */
    public void setDoctorList(ArrayList<RecommendDoctorEntity> list) {
        this.doctorList = list;
        setListItemView(list);
    }

    private void setListItemView(ArrayList<RecommendDoctorEntity> doctorList) {
        // A null or empty list adds nothing and leaves the section with only its header.
        if (doctorList != null && !doctorList.isEmpty()) {
            int size = doctorList.size();
            for (int i=0; i<size; i++) {
                RecommendDoctorEntity doctorEntity = doctorList.get(i);
                RecommendDoctorItemViewHolder itemViewHolder = new RecommendDoctorItemViewHolder(context);
                itemViewHolder.setDoctorData(doctorEntity);
                View view = itemViewHolder.getView();
                addItemView(view);
                // Only the final row hides its bottom line; for three doctors, rows 0 and 1 keep
                // the line and row 2 hides it.
                if (i == size -1) { // 最后一个
                    itemViewHolder.hideLine();
                }
            }
        }
    }

    public View getView() {
        return contentView;
    }

    public void setOnMoreClickListener(View.OnClickListener onClickListener) {
        btnMore.setOnClickListener(onClickListener);
    }
}
