/*
 * Binds one evaluation to a comment row, showing the name, the comment text, the time and a star
 * rating. init looks up the four views, and bindData then fills them for each item.
 */
package com.selvotec.biz.pediatrics.doctor.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;

/**
 * 评论列表
 */
public class CommentListAdapter extends AbsAdapterItem<AppointDoctorData.Evaluation> {

    private TextView  tvName;
    private RatingBar rbShow;
    private TextView  tvComment;
    private TextView  tvTime;

    @Override
    public int getItemLayout() {
        return R.layout.biz_adapter_appoint_comment;
    }

    @Override
    public void init(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        rbShow = (RatingBar) view.findViewById(R.id.rb_show);
        tvComment = (TextView) view.findViewById(R.id.tv_comment);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    public void bindData(AppointDoctorData.Evaluation evaluationData) {
        tvName.setText(evaluationData.name);
        tvComment.setText(evaluationData.evaluation);
        tvTime.setText(evaluationData.time);
        // The score is a string parsed with Float.parseFloat, so "4.5" sets a rating of 4.5; a
        // null score throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        rbShow.setRating(Float.parseFloat(evaluationData.score));
    }
}
