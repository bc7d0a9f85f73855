/*
 * Binds every view field of OrderConfirmFragment to its widget in the inflated layout, and later
 * clears those fields again. inject looks up each widget by resource id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. The quoted
 * description passed with each lookup names the field, so a missing id yields an error that says
 * which field could not be bound. reset nulls the same fields so the fragment drops its references
 * to an old view tree.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;

public class OrderConfirmFragment$$ViewInjector
{

    /**
     * source is whatever the Finder searches, here the fragment's root view. No listeners are
     * attached in this method; every step is a lookup followed by a field assignment.
     */
    public static void inject(ButterKnife.Finder finder, final OrderConfirmFragment target, Object source)
    {
        // One local is reused for every lookup. Each cast must match the widget type in the
        // layout, or a ClassCastException is thrown at that line.
        View view;
        view = finder.findRequiredView(source, R.id.register_price, "field 'priceTitle'");
        target.priceTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.fuzhen_tip_tv, "field 'fuzhenTips'");
        target.fuzhenTips = (TextView) view;
        view = finder.findRequiredView(source, R.id.discount_price, "field 'discountPrice'");
        target.discountPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_select_patient, "field 'rlSelectPatient'");
        target.rlSelectPatient = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tel_num, "field 'telNum'");
        target.telNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_jibing, "field 'mRlJiBing'");
        target.mRlJiBing = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.disease_name_edit, "field 'edDiseaseName'");
        target.edDiseaseName = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_microphone_jibing, "field 'mIvMicroPhoneJiBing'");
        target.mIvMicroPhoneJiBing = (ImageView) view;
        view = finder.findRequiredView(source, R.id.word_num_jibing, "field 'mWordNumJiBing'");
        target.mWordNumJiBing = (TextView) view;
        view = finder.findRequiredView(source, R.id.disease_detail, "field 'edDiseaseDetail'");
        target.edDiseaseDetail = (EditText) view;
        view = finder.findRequiredView(source, R.id.agree_icon, "field 'ivAgreeIcon'");
        target.ivAgreeIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.commit_info, "field 'commitInfo'");
        target.commitInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.clinic_notice, "field 'clinicNotice'");
        target.clinicNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_private_hospital_cancel_order_rule, "field 'llPrivateHospitalCancelOrderRule'");
        target.llPrivateHospitalCancelOrderRule = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_microphone, "field 'ivMicroPhone'");
        target.ivMicroPhone = (ImageView) view;
        view = finder.findRequiredView(source, R.id.patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.word_num, "field 'wordNum'");
        target.wordNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
        target.tvAgree = (TextView) view;
        view = finder.findRequiredView(source, R.id.kindly_reminder, "field 'tvKindlyReminder'");
        target.tvKindlyReminder = (TextView) view;
        view = finder.findRequiredView(source, R.id.kindly_notice, "field 'kindlyNotice'");
        target.kindlyNotice = (TextView) view;
        // The disease container is a custom widget type, so the layout must declare exactly that
        // class under this id.
        view = finder.findRequiredView(source, R.id.disease_container, "field 'mCloseableByLineLayout'");
        target.mCloseableByLineLayout = (CloseableByLineLayout) view;
        view = finder.findRequiredView(source, R.id.add_new_disease, "field 'mTvAddNewDisease'");
        target.mTvAddNewDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.short_import, "field 'mShortImport'");
        target.mShortImport = (TextView) view;
    }

    /**
     * Must name the same fields that inject assigns. Any field left out keeps a reference to a
     * view that is no longer shown.
     */
    public static void reset(OrderConfirmFragment target)
    {
        target.priceTitle = null;
        target.fuzhenTips = null;
        target.discountPrice = null;
        target.rlSelectPatient = null;
        target.telNum = null;
        target.mRlJiBing = null;
        target.edDiseaseName = null;
        target.mIvMicroPhoneJiBing = null;
        target.mWordNumJiBing = null;
        target.edDiseaseDetail = null;
        target.ivAgreeIcon = null;
        target.commitInfo = null;
        target.clinicNotice = null;
        target.llPrivateHospitalCancelOrderRule = null;
        target.ivMicroPhone = null;
        target.tvPatientName = null;
        target.wordNum = null;
        target.tvAgree = null;
        target.tvKindlyReminder = null;
        target.kindlyNotice = null;
        target.mCloseableByLineLayout = null;
        target.mTvAddNewDisease = null;
        target.mShortImport = null;
    }
}
