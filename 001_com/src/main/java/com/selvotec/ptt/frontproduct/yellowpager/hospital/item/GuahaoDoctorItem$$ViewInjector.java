/*
 * Binds the eight view fields of a GuahaoDoctorItem to the views found in a given source by
 * resource id, and clears them again. inject looks up each id through the finder, which requires
 * the view to be present, and casts it to the field's declared type. reset sets every one of those
 * fields back to null, so the item no longer holds the views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class GuahaoDoctorItem$$ViewInjector
{
    /**
     * The text passed with each lookup names the field being filled, so a failed lookup can say
     * which field it was for. A view of the wrong class fails at the cast that follows.
     */
    public static void inject(ButterKnife.Finder finder, GuahaoDoctorItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'disease_vote_list'");
        target.disease_vote_list = (FlowLayout) view;
        view = finder.findRequiredView(source, R.id.tv_isRegisterCnt, "field 'tv_isRegisterCnt'");
        target.tv_isRegisterCnt = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_count_in2years, "field 'tv_vote_count_in2years'");
        target.tv_vote_count_in2years = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_count_all, "field 'tv_vote_count_all'");
        target.tv_vote_count_all = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_specialize, "field 'tv_doctor_specialize'");
        target.tv_doctor_specialize = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_vote, "field 'll_vote'");
        target.ll_vote = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'tv_doctor_full_grade'");
        target.tv_doctor_full_grade = (TextView) view;
    }

    /**
     * Nulls exactly the fields inject assigns, in the same order.
     */
    public static void reset(GuahaoDoctorItem target)
    {
        target.iv_doctorHead = null;
        target.disease_vote_list = null;
        target.tv_isRegisterCnt = null;
        target.tv_vote_count_in2years = null;
        target.tv_vote_count_all = null;
        target.tv_doctor_specialize = null;
        target.ll_vote = null;
        target.tv_doctor_full_grade = null;
    }
}
