/*
 * Wires the thirteen views of a PaitentCommentAdapter row holder to their ids in one inflated
 * comment row, and clears them again. inject finds each id through the finder and casts it to the
 * field type. It fills two RoundImageViews, nine TextViews and two LinearLayouts, using the quoted
 * field name in the failure message when an id is absent. reset nulls the same thirteen fields, so
 * the holder drops its view references.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class PaitentCommentAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PaitentCommentAdapter.ViewHolder target, Object source)
    {
        View view;
        // Each cast must match the type declared in the holder. A view of another class under that
        // id fails here with a ClassCastException.
        view = finder.findRequiredView(source, R.id.iv_header_line, "field 'ivHeaderLine'");
        target.ivHeaderLine = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_patient_header, "field 'ivPatientHeader'");
        target.ivPatientHeader = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'");
        target.tvPatientDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'");
        target.tvEffect = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_attitude, "field 'tvAttitude'");
        target.tvAttitude = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment1, "field 'tvComment1'");
        target.tvComment1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment2, "field 'tvComment2'");
        target.tvComment2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment'");
        target.tvMoreComment = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_comment_list, "field 'llCommentList'");
        target.llCommentList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_effect_and_attitude, "field 'llEffectAndAttitude'");
        target.llEffectAndAttitude = (LinearLayout) view;
    }

    /**
     * A field added to the holder has to be cleared here as well as bound in inject.
     */
    public static void reset(PaitentCommentAdapter.ViewHolder target)
    {
        target.ivHeaderLine = null;
        target.ivPatientHeader = null;
        target.tvPatientName = null;
        target.tvPatientDisease = null;
        target.tvEffect = null;
        target.tvAttitude = null;
        target.tvContent = null;
        target.tvCommentTime = null;
        target.tvComment1 = null;
        target.tvComment2 = null;
        target.tvMoreComment = null;
        target.llCommentList = null;
        target.llEffectAndAttitude = null;
    }
}
