/*
 * Binds the quick-phone form's views to the fields of QuicknessPhoneFragment and routes their taps
 * to its single onClick method. inject looks up each view by id in the source, casts it to the
 * field's declared type and stores it on the target. Clickable views also get a debouncing
 * listener that calls target.onClick. reset nulls the same fields, so inject must run once the
 * content view exists and reset when that view is torn down; between the two the fields are live
 * views.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.KeyboardLayout;

public class QuicknessPhoneFragment$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, which in ButterKnife throws when the id is
     * missing from the source. The description string names the field and method that needed the
     * view, so it appears in that error. The casts are checked only at run time, so a layout whose
     * view type differs from the field's type fails here with a ClassCastException. Each listener
     * captures the final target, so taps reach whichever fragment was injected.
     */
    public static void inject(ButterKnife.Finder finder, final QuicknessPhoneFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
        target.btnTitleLeft = (TextView) view;
        // ButterKnife's debouncing listener ignores a tap that arrives before it re-enables itself
        // after the previous one, so a rapid double tap reaches onClick once. Every listener calls
        // the same onClick, which tells the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'ivDiseaseVoiceIcon' and method 'onClick'");
        target.ivDiseaseVoiceIcon = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_enter_disease, "field 'tvEnterDisease' and method 'onClick'");
        target.tvEnterDisease = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle' and method 'onClick'");
        target.mTitle = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'mDiseaseDesc' and method 'onClick'");
        target.mDiseaseDesc = (EditText) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_disease_desc_view, "field 'mDiseaseDescTv' and method 'onClick'");
        target.mDiseaseDescTv = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'mPhoneNum' and method 'onClick'");
        target.mPhoneNum = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views such as this one are cast straight from the lookup and get no
        // listener.
        target.tvSelect = (TextView) finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
        view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tvDiseaseDescLeftLength'");
        target.tvDiseaseDescLeftLength = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length_remain, "field 'tvDiseaseDescLeftLengthRemain'");
        target.tvDiseaseDescLeftLengthRemain = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name_tip, "field 'tvNameTip'");
        target.tvNameTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_biz_quickness_doctor_list, "field 'mLlDoctorListBtn' and method 'onClick'");
        target.mLlDoctorListBtn = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_patient, "field 'rlSelectPatient' and method 'onClick'");
        target.rlSelectPatient = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_Immediately_consult, "field 'mConsult' and method 'onClick'");
        target.mConsult = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mQuicknessDesc = (TextView) finder.findRequiredView(source, R.id.biz_tv_quickTelDesc, "field 'mQuicknessDesc'");
        view = finder.findRequiredView(source, R.id.biz_tv_callBackTime, "field 'mCallBackTime'");
        target.mCallBackTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_tv_doctorsOnline, "field 'mDoctorsOnline'");
        target.mDoctorsOnline = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_tv_quickTelPrice, "field 'mQuickTelPrice'");
        target.mQuickTelPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_tv_sanjiaDoctors, "field 'mSanjiaDoctors'");
        target.mSanjiaDoctors = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_quickness_top_parent, "field 'mScrollViewTopParemnt'");
        target.mScrollViewTopParemnt = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_quickness_top, "field 'mScrollViewTop'");
        target.mScrollViewTop = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.keyboardLayout, "field 'mkeyBoardLayout'");
        target.mkeyBoardLayout = (KeyboardLayout) view;
        // This id is taken from a different resource class than the rest, but the view must still
        // be inside this fragment's inflated layout or the required lookup throws.
        view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ptt_ll_actionbar, "field 'mRlActionbar'");
        target.mRlActionbar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_action_bar_concern1, "field 'mTvConcern'");
        target.mTvConcern = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_action_bar_concern, "field 'mTvConcern1'");
        target.mTvConcern1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_action_bar_share, "field 'mTvShare'");
        target.mTvShare = (TextView) view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mIvBack'");
        target.mIvBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.home_header_bottom_line, "field 'mChuzhenBottomLine'");
        target.mChuzhenBottomLine = (View) view;
        // The faculty row is bound only for its tap. No field receives it, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_select_faculty, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field that inject assigned, so the destroyed view tree is no longer held by the
     * fragment. Any code that reads these fields after reset sees null. The click listeners set in
     * inject stay on the detached views, because nothing here removes them.
     */
    public static void reset(QuicknessPhoneFragment target) {
        target.btnTitleLeft = null;
        target.ivDiseaseVoiceIcon = null;
        target.tvEnterDisease = null;
        target.mTitle = null;
        target.mDiseaseDesc = null;
        target.mDiseaseDescTv = null;
        target.mPhoneNum = null;
        target.tvSelect = null;
        target.tvDiseaseDescLeftLength = null;
        target.tvDiseaseDescLeftLengthRemain = null;
        target.tvPatientName = null;
        target.tvNameTip = null;
        target.mLlDoctorListBtn = null;
        target.rlSelectPatient = null;
        target.mConsult = null;
        target.mQuicknessDesc = null;
        target.mCallBackTime = null;
        target.mDoctorsOnline = null;
        target.mQuickTelPrice = null;
        target.mSanjiaDoctors = null;
        target.mScrollViewTopParemnt = null;
        target.mScrollViewTop = null;
        target.mkeyBoardLayout = null;
        target.mActionBarTitle = null;
        target.mRlActionbar = null;
        target.mTvConcern = null;
        target.mTvConcern1 = null;
        target.mTvShare = null;
        target.mIvBack = null;
        target.mChuzhenBottomLine = null;
    }
}
