/*
 * Binds each view in CommitOrderFragment's layout to the matching field of the fragment, and
 * unbinds them again. inject looks up every id in source through the Finder and casts the view to
 * the field's declared type. reset sets each of those same fields back to null, so the fragment
 * keeps no view references once its layout is gone. The quoted description passed with each lookup
 * names the field, and ButterKnife puts it in the error it raises when a required id is missing.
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
import com.selvotec.biz.netconsult.widget.EditTextPlus;

/**
 * Holds one static pair of methods for CommitOrderFragment. inject and reset must cover the same
 * field set, so adding or removing a bound field means editing both methods.
 */
public class CommitOrderFragment$$ViewInjector {
    /**
     * Runs the lookups in field order. findRequiredView throws when an id is absent, so a layout
     * missing any one of these ids fails here and leaves the fields after it unset. source is
     * whatever the Finder knows how to search; the fragment passes its inflated content view.
     */
    public static void inject(ButterKnife.Finder finder, final CommitOrderFragment target, Object source) {
        // A single local is reused for every lookup; each cast below applies only to the view
        // fetched on the line just before it.
        View view;
        // The doctor header comes first: avatar, name, title, and then the hospital and faculty
        // line.
        view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_pic, "field 'ivBookingDocDetailPic'");
        target.ivBookingDocDetailPic = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_name, "field 'tvBookingDocDetailName'");
        target.tvBookingDocDetailName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_view_booking_docdetail_hospital, "field 'tvBookingDocDetailHospital'");
        target.tvBookingDocDetailHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanJiaTag'");
        target.ivSanJiaTag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
        target.tv_hospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price_des, "field 'tv_price_des'");
        target.tv_price_des = (TextView) view;
        // These are the patient block views. tv_id and et_id share one slot, and the fragment
        // shows only one of them depending on whether the chosen patient already has an ID number.
        view = finder.findRequiredView(source, R.id.patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_id, "field 'et_id'");
        target.et_id = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
        target.tv_id = (TextView) view;
        view = finder.findRequiredView(source, R.id.tel_num, "field 'telNum'");
        target.telNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.commit_info, "field 'commitInfo'");
        target.commitInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.clinic_notice, "field 'clinicNotice'");
        target.clinicNotice = (TextView) view;
        // The layout must use CloseableByLineLayout for this id, or the cast throws
        // ClassCastException at inject time.
        view = finder.findRequiredView(source, R.id.disease_container, "field 'mCloseableByLineLayout'");
        target.mCloseableByLineLayout = (CloseableByLineLayout) view;
        view = finder.findRequiredView(source, R.id.add_new_disease, "field 'mTvAddNewDisease'");
        target.mTvAddNewDisease = (TextView) view;
        // This row holds the free-text disease name field, its voice button and its character
        // counter, which the fragment shows when a patient has no past diseases.
        view = finder.findRequiredView(source, R.id.rl_jibing, "field 'mRlJiBing'");
        target.mRlJiBing = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.disease_name_edit, "field 'edDiseaseName'");
        target.edDiseaseName = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_microphone_jibing, "field 'mIvMicroPhoneJiBing'");
        target.mIvMicroPhoneJiBing = (ImageView) view;
        view = finder.findRequiredView(source, R.id.word_num_jibing, "field 'mWordNumJiBing'");
        target.mWordNumJiBing = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_chuzhen, "field 'll_chuzhen'");
        target.ll_chuzhen = (LinearLayout) view;
        // The cb_ views are plain TextViews rather than CheckBoxes. The fragment shows the chosen
        // option by toggling setSelected on them, so any TextView subclass works here.
        view = finder.findRequiredView(source, R.id.cb_chuzhen, "field 'cb_chuzhen'");
        target.cb_chuzhen = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_fuzhen, "field 'll_fuzhen'");
        target.ll_fuzhen = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.cb_fuzhen, "field 'cb_fuzhen'");
        target.cb_fuzhen = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zifei, "field 'll_zifei'");
        target.ll_zifei = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.cb_zifei, "field 'cb_zifei'");
        target.cb_zifei = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_jiuzhen, "field 'll_jiuzhen'");
        target.ll_jiuzhen = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.cb_jiuzhen, "field 'cb_jiuzhen'");
        target.cb_jiuzhen = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_yibao, "field 'll_yibao'");
        target.ll_yibao = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.cb_yibao, "field 'cb_yibao'");
        target.cb_yibao = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_zifei_notice, "field 'tv_zifei_notice'");
        target.tv_zifei_notice = (TextView) view;
        // This field takes the medical or clinic card number. The fragment hides it when self-pay
        // is chosen.
        view = finder.findRequiredView(source, R.id.et_yibao, "field 'et_yibao'");
        target.et_yibao = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'tv_notice_title'");
        target.tv_notice_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guahao_source, "field 'tv_guahao_source'");
        target.tv_guahao_source = (TextView) view;
        // No cast is made here, so this id may point to any View type in the layout.
        view = finder.findRequiredView(source, R.id.btn_add_from_history, "field 'btnAddFromHistory'");
        target.btnAddFromHistory = view;
        // The description field must be an EditTextPlus, because the fragment calls its
        // voice-input and length-alert methods.
        view = finder.findRequiredView(source, R.id.edit_disease_desc, "field 'edtDiseaseDesc'");
        target.edtDiseaseDesc = (EditTextPlus) view;
        view = finder.findRequiredView(source, R.id.tv_show_ct_notice, "field 'tv_show_ct_notice'");
        target.tv_show_ct_notice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_show_history, "field 'tv_show_history'");
        target.tv_show_history = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tv_hint'");
        target.tv_hint = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        // The price row is bound last. The fragment hides it whenever the price is empty or "0".
        view = finder.findRequiredView(source, R.id.rl_guahao_des, "field 'rl_guahao_des'");
        target.rl_guahao_des = (RelativeLayout) view;
    }

    /**
     * Clears the same fields in the same order that inject fills them. Any field that inject sets
     * but reset skips would keep its view alive after the layout is released.
     */
    public static void reset(CommitOrderFragment target) {
        target.ivBookingDocDetailPic = null;
        target.tvBookingDocDetailName = null;
        target.tv_grade = null;
        target.tvBookingDocDetailHospital = null;
        target.ivSanJiaTag = null;
        target.tv_time = null;
        target.tv_hospital = null;
        target.tv_price = null;
        target.tv_price_des = null;
        target.tvPatientName = null;
        target.et_id = null;
        target.tv_id = null;
        target.telNum = null;
        target.commitInfo = null;
        target.clinicNotice = null;
        target.mCloseableByLineLayout = null;
        target.mTvAddNewDisease = null;
        target.mRlJiBing = null;
        target.edDiseaseName = null;
        target.mIvMicroPhoneJiBing = null;
        target.mWordNumJiBing = null;
        target.ll_chuzhen = null;
        target.cb_chuzhen = null;
        target.ll_fuzhen = null;
        target.cb_fuzhen = null;
        target.ll_zifei = null;
        target.cb_zifei = null;
        target.ll_jiuzhen = null;
        target.cb_jiuzhen = null;
        target.ll_yibao = null;
        target.cb_yibao = null;
        target.tv_zifei_notice = null;
        target.et_yibao = null;
        target.tv_notice_title = null;
        target.tv_guahao_source = null;
        target.btnAddFromHistory = null;
        target.edtDiseaseDesc = null;
        target.tv_show_ct_notice = null;
        target.tv_show_history = null;
        target.tv_hint = null;
        target.tv_title = null;
        target.rl_guahao_des = null;
    }
}
