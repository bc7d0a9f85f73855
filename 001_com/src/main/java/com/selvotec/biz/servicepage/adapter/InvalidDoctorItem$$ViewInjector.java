/*
 * Binds each view field of an InvalidDoctorItem to the view with the matching id under a source,
 * and clears those fields again. inject looks up each id through the ButterKnife finder and casts
 * the result to the field's widget type; reset sets the same eighteen fields to null. The quoted
 * description names the field in the error ButterKnife raises when a required view is missing.
 */
package com.selvotec.biz.servicepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class InvalidDoctorItem$$ViewInjector {
    /**
     * Runs when InvalidDoctorItem.init calls ButterKnife.inject, with the inflated row as source.
     * Each cast assumes the layout gives that id the same widget class as the field; a different
     * class throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final InvalidDoctorItem target, Object source) {
        // One scratch reference is reused for every lookup before it is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_face, "field 'ivDoctorFace'");
        target.ivDoctorFace = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
        target.tvGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
        target.tvHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
        target.tvMessageContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
        target.tvReplyTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn'");
        target.tvBottomBtn = (TextView) view;
        // These effect and attitude fields are TextViews, separate from the float locals of the
        // same names in bindData.
        view = finder.findRequiredView(source, R.id.effect, "field 'effect'");
        target.effect = (TextView) view;
        view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingbarEffect'");
        target.ratingbarEffect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.effect_percent, "field 'effectPercent'");
        target.effectPercent = (TextView) view;
        view = finder.findRequiredView(source, R.id.attitude, "field 'attitude'");
        target.attitude = (TextView) view;
        view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingbarAttitude'");
        target.ratingbarAttitude = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.attitude_percent, "field 'attitudePercent'");
        target.attitudePercent = (TextView) view;
        view = finder.findRequiredView(source, R.id.effect_and_attitude_container, "field 'effectAndAttitudeContainer'");
        target.effectAndAttitudeContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = (LinearLayout) view;
        // layout_bottom and bottom_layout are two different ids: the first is a LinearLayout and
        // the second is the RelativeLayout that gets the row click handler in bindData.
        view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bottomLayout = (RelativeLayout) view;
    }

    /**
     * Drops every view reference; bindData would then hit a NullPointerException until inject runs
     * again.
     */
    public static void reset(InvalidDoctorItem target) {
        target.ivDoctorFace = null;
        target.tvDoctorName = null;
        target.tvTag = null;
        target.tvGrade = null;
        target.tvHospital = null;
        target.tvPatientName = null;
        target.tvMessageContent = null;
        target.tvReplyTime = null;
        target.tvBottomBtn = null;
        target.effect = null;
        target.ratingbarEffect = null;
        target.effectPercent = null;
        target.attitude = null;
        target.ratingbarAttitude = null;
        target.attitudePercent = null;
        target.effectAndAttitudeContainer = null;
        target.layoutBottom = null;
        target.bottomLayout = null;
    }
}
