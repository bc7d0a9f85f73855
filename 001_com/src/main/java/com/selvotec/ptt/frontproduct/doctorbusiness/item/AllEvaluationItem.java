package com.selvotec.ptt.frontproduct.doctorbusiness.item;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.AllEvaluationEntity;

/**
 * One patient evaluation of the doctor, as the all-evaluations page lists them: its text.
 */
public class AllEvaluationItem extends AbsAdapterItem<AllEvaluationEntity.CommentList> {
    private TextView mTvContent;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_doctor_business_all_evalution;
    }

    @Override
    public void init(View itemView) {
        mTvContent = (TextView) itemView.findViewById(R.id.tv_evaluation_content);
    }

    @Override
    public void bindData(AllEvaluationEntity.CommentList comment) {
        mTvContent.setText(comment.content);
    }
}
