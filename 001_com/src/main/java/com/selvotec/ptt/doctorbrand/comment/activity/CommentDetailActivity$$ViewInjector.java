/*
 * Binds the views of the vote detail header layout to the fields of CommentDetailActivity, and
 * clears them again. inject looks up each of eighteen ids in the given source through the
 * ButterKnife Finder and casts it to the field's widget type. reset sets the same eighteen fields
 * back to null.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CommentDetailActivity$$ViewInjector
{
    /**
     * source is the header view that initHeaderView passes to ButterKnife.inject, not the activity
     * layout. That is why llBottomView, tvReply and viewBottomGray are not bound here.
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so every id below must exist in the header layout.
     */
    public static void inject(ButterKnife.Finder finder, final CommentDetailActivity target, Object source)
    {
        // The casts must match the widget types declared in the layout. A view of another class
        // makes this line throw ClassCastException.
        target.ivHeaderLine = ((RoundImageView)finder.findRequiredView(source, R.id.iv_header_line, "field 'ivHeaderLine'"));
        target.ivPatientHeader = ((RoundImageView)finder.findRequiredView(source, R.id.iv_patient_header, "field 'ivPatientHeader'"));
        target.flHeader = ((FrameLayout)finder.findRequiredView(source, R.id.fl_header, "field 'flHeader'"));
        target.tvPatientName = ((TextView)finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'"));
        target.tvPatientDisease = ((TextView)finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'"));
        target.tvEffect = ((TextView)finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'"));
        target.tvAttitude = ((TextView)finder.findRequiredView(source, R.id.tv_attitude, "field 'tvAttitude'"));
        target.tvContent = ((TextView)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"));
        target.tvTime = ((TextView)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"));
        target.tvObjective = ((TextView)finder.findRequiredView(source, R.id.tv_objective, "field 'tvObjective'"));
        target.tvMethod = ((TextView)finder.findRequiredView(source, R.id.tv_method, "field 'tvMethod'"));
        target.tvReason = ((TextView)finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"));
        target.tvWay = ((TextView)finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'"));
        target.tvStatus = ((TextView)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"));
        target.tvPrice = ((TextView)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"));
        target.tvRespond = ((TextView)finder.findRequiredView(source, R.id.tv_respond, "field 'tvRespond'"));
        target.llBannerEmpty = ((LinearLayout)finder.findRequiredView(source, R.id.ll_banner_empty, "field 'llBannerEmpty'"));
        target.llEffectAndAttitude = ((LinearLayout)finder.findRequiredView(source, R.id.ll_effect_and_attitude, "field 'llEffectAndAttitude'"));
    }

    /**
     * After reset, any access to these fields throws NullPointerException until inject runs again
     * on a new source.
     */
    public static void reset(CommentDetailActivity target)
    {
        target.ivHeaderLine = null;
        target.ivPatientHeader = null;
        target.flHeader = null;
        target.tvPatientName = null;
        target.tvPatientDisease = null;
        target.tvEffect = null;
        target.tvAttitude = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvObjective = null;
        target.tvMethod = null;
        target.tvReason = null;
        target.tvWay = null;
        target.tvStatus = null;
        target.tvPrice = null;
        target.tvRespond = null;
        target.llBannerEmpty = null;
        target.llEffectAndAttitude = null;
    }
}
