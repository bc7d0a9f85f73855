/*
 * Binds the four views of a CommentAddAdapter row holder to their ids in one inflated row, and
 * clears them again. inject looks up each id through the finder and casts the view to the field's
 * type; the quoted field name labels the failure if the id is missing. reset nulls the same four
 * fields, so a field added to the holder must be added to both methods.
 */
package com.selvotec.ptt.doctorbrand.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommentAddAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CommentAddAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.ptt_comment_item_rl_patient, "field 'layout'");
        target.layout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_name, "field 'patientName'");
        target.patientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ptt_comment_item_iv_add_patient_icon, "field 'addPatientIcon'");
        target.addPatientIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ptt_comment_item_tv_patient_relation, "field 'patientRelation'");
        target.patientRelation = (TextView) view;
    }

    /**
     * Called when the holder is released, so it no longer keeps references to a row's views.
     */
    public static void reset(CommentAddAdapter.ViewHolder target)
    {
        target.layout = null;
        target.patientName = null;
        target.addPatientIcon = null;
        target.patientRelation = null;
    }
}
