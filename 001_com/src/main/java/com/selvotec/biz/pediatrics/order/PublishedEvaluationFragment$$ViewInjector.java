/*
 * Binds the views of PublishedEvaluationFragment from a layout source and wires up its clicks.
 * inject looks up each required view by id through the ButterKnife Finder and casts it into the
 * matching target field. For the real-meet-time text, the publish button and the doctor info row,
 * it also installs a DebouncingOnClickListener that forwards the tapped view to target.OnClick.
 * reset nulls the nine stored fields. inject must run before any of those fields is read.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class PublishedEvaluationFragment$$ViewInjector
{
    /**
     * Each lookup passes a description naming the field or method that needs the view;
     * findRequiredView uses it when the id is absent from source, so a missing id fails here
     * instead of leaving a null field for later.
     */
    public static void inject(ButterKnife.Finder finder, final PublishedEvaluationFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.published_iv_mydoctor_head, "field 'mDoctorHead'");
        target.mDoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.published_tv_mydoctor_name, "field 'mDoctorName'");
        target.mDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.published_tv_mydoctor_grade, "field 'mDoctorGrade'");
        target.mDoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.published_tv_mydoctor_hospital_info, "field 'mDoctorHospital'");
        target.mDoctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.evaluation_meet_time, "field 'mMeetTime'");
        target.mMeetTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.evaluation_real_meet_time, "field 'mRealMeetTime' and method 'OnClick'");
        target.mRealMeetTime = (TextView) view;
        // DebouncingOnClickListener drops a second click arriving right after one it has just
        // handled, so a quick double tap reaches OnClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
        target.mRatingStar = (RatingBar) finder.findRequiredView(source, R.id.rating_star, "field 'mRatingStar'");
        target.mEditEvaluation = (EditText) finder.findRequiredView(source, R.id.edit_evaluation, "field 'mEditEvaluation'");
        view = finder.findRequiredView(source, R.id.tv_publishe_btn, "field 'mPublisheBtn' and method 'OnClick'");
        target.mPublisheBtn = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
        // The doctor info row is looked up only to attach its listener; no fragment field holds
        // it, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.published_rl_doctor_info, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Clears the same nine fields inject assigned; the listeners attached in inject stay on their
     * views.
     */
    public static void reset(PublishedEvaluationFragment target)
    {
        target.mDoctorHead = null;
        target.mDoctorName = null;
        target.mDoctorGrade = null;
        target.mDoctorHospital = null;
        target.mMeetTime = null;
        target.mRealMeetTime = null;
        target.mRatingStar = null;
        target.mEditEvaluation = null;
        target.mPublisheBtn = null;
    }
}
