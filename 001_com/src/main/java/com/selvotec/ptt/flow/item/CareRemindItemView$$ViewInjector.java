/*
 * Binds the ten view fields of a CareRemindItemView to children of a source by resource id through
 * ButterKnife, and reset nulls each of them. The field mRlNotRead is bound to R.id.rl_flow, the
 * same id BusinessItemView binds to its rlFlow.
 */
package com.selvotec.ptt.flow.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CareRemindItemView$$ViewInjector
{
    /**
     * All lookups are required, so the remind layout must contain every one of these ids. A
     * missing id makes ButterKnife fail with the quoted field name, and a widget of another class
     * fails the cast.
     */
    public static void inject(ButterKnife.Finder finder, CareRemindItemView target, Object source)
    {
        target.mItemFlowTimeTv = (TextView) finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
        target.mLlIsRead = (LinearLayout) finder.findRequiredView(source, R.id.biz_flow_care_remind_is_read, "field 'mLlIsRead'");
        target.mLlNotRead = (LinearLayout) finder.findRequiredView(source, R.id.biz_flow_care_remind_not_read, "field 'mLlNotRead'");
        target.mLlGoFeedback = (LinearLayout) finder.findRequiredView(source, R.id.go_feedback, "field 'mLlGoFeedback'");
        target.mLlFeedbackContent = (LinearLayout) finder.findRequiredView(source, R.id.feedback_content, "field 'mLlFeedbackContent'");
        target.mRlNotRead = (RelativeLayout) finder.findRequiredView(source, R.id.rl_flow, "field 'mRlNotRead'");
        target.mTvFeedback = (TextView) finder.findRequiredView(source, R.id.flow_care_remind_feedback, "field 'mTvFeedback'");
        target.mIvFeedbackImg = (ImageView) finder.findRequiredView(source, R.id.flow_care_remind_feedback_img, "field 'mIvFeedbackImg'");
        target.mTvFeedbackContent = (TextView) finder.findRequiredView(source, R.id.flow_care_remind_feedback_content, "field 'mTvFeedbackContent'");
        target.mTvDrContent = (TextView) finder.findRequiredView(source, R.id.flow_care_remind_dr_content, "field 'mTvDrContent'");
    }

    /**
     * After reset the item holds no references to the views until inject runs again.
     */
    public static void reset(CareRemindItemView target)
    {
        target.mItemFlowTimeTv = null;
        target.mLlIsRead = null;
        target.mLlNotRead = null;
        target.mLlGoFeedback = null;
        target.mLlFeedbackContent = null;
        target.mRlNotRead = null;
        target.mTvFeedback = null;
        target.mIvFeedbackImg = null;
        target.mTvFeedbackContent = null;
        target.mTvDrContent = null;
    }

}
