/*
 * Binds the eleven views of an ItemCommonAdapter row to its fields and clears them again. inject
 * finds each id in the source through the ButterKnife finder and casts the view to the field's
 * type. reset sets the same fields back to null, after which ItemCommonAdapter cannot use them
 * until inject runs again.
 */
package com.selvotec.menzhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class ItemCommonAdapter$$ViewInjector
{
    /**
     * Every lookup is required, so a layout missing any id stops injection. A widget whose type
     * differs from the field's throws ClassCastException on the cast.
     */
    public static void inject(ButterKnife.Finder finder, final ItemCommonAdapter target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
        target.iv_doctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
        target.iv_doctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
        target.tv_doctor_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
        target.tv_hospital_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_lever, "field 'tv_doctor_lever'");
        target.tv_doctor_lever = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_specialize, "field 'tv_specialize'");
        target.tv_specialize = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'iv_sanjia_tag'");
        target.iv_sanjia_tag = (ImageView) view;
        // From here on, the description names the field rather than the id, so an error message
        // points at mBaseExpandableTextView instead of etv_professional_content.
        view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'mBaseExpandableTextView'");
        target.mBaseExpandableTextView = (BaseExpandableTextView) view;
        view = finder.findRequiredView(source, R.id.rl_showMore, "field 'mRlShowMore'");
        target.mRlShowMore = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_showMore, "field 'mTvShowMore'");
        target.mTvShowMore = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_showMore, "field 'mIvShowMore'");
        target.mIvShowMore = (ImageView) view;
    }

    /**
     * Clears the same eleven fields that inject sets, so the adapter keeps no references to the
     * row's views.
     */
    public static void reset(ItemCommonAdapter target)
    {
        target.iv_doctorHeadTemp = null;
        target.iv_doctorHead = null;
        target.tv_doctor_name = null;
        target.tv_hospital_name = null;
        target.tv_doctor_lever = null;
        target.tv_specialize = null;
        target.iv_sanjia_tag = null;
        target.mBaseExpandableTextView = null;
        target.mRlShowMore = null;
        target.mTvShowMore = null;
        target.mIvShowMore = null;
    }
}
