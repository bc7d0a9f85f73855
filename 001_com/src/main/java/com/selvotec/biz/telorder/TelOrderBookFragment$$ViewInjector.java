/*
 * Binds the views of a telephone-booking layout onto the fields of TelOrderBookFragment, wires
 * their clicks, and can release those references again. inject looks up each id in the given
 * source through the ButterKnife Finder, casts the result to the field's declared type and stores
 * it on the target. Twelve ids also get a debouncing listener that forwards every click to the
 * target's single onClick method, which tells the views apart by id. reset sets the same fields
 * back to null. The fragment's field names and types must match what is assigned here, so a field
 * added or retyped on one side must be changed on the other.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.biz.vip.widget.VipScrollView;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

/**
 * Holds only static methods. The fragment's fields have no access modifier, which is what lets
 * this class, in the same package, assign them directly.
 */
public class TelOrderBookFragment$$ViewInjector
{
    /**
     * target and finder are final because the anonymous click listeners below capture target.
     * source is the root the Finder searches for every id.
     */
    public static void inject(final ButterKnife.Finder finder, final TelOrderBookFragment target, Object source)
    {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field or method in that failure. Every id below must therefore exist in the layout being
        // searched.
        view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'ivMydoctorHead'");
        // The cast must match the view class the layout declares for the id. A mismatch throws
        // ClassCastException here at inject time, not later when the field is used.
        target.ivMydoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'tvMydoctorName'");
        target.tvMydoctorName = (TextView) view;
        // Ids bound to both a field and a method are assigned to the field first and then given a
        // listener. Clicks still reach the fragment only through onClick.
        view = finder.findRequiredView(source, R.id.btn_all_appraise, "field 'btnAllAppraise' and method 'onClick'");
        target.btnAllAppraise = (Button) view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
        // hands the clicked view to target.onClick, whose switch on the view id picks the action.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        // Some bindings cast the lookup result in one step instead of going through the shared
        // view variable; the effect is the same.
        target.llDocShare = (LinearLayout) finder.findRequiredView(source, R.id.ll_doc_share, "field 'llDocShare'");
        view = finder.findRequiredView(source, R.id.yizhen_selecter_zhankaishouqi, "field 'yizhenSelecterZhankaishouqi' and method 'onClick'");
        target.yizhenSelecterZhankaishouqi = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        // yizhenTelconsultItem gets no listener of its own; clicks on that area are bound to
        // yizhen_telconsult_rl further down.
        target.yizhenTelconsultItem = (ImageView) finder.findRequiredView(source, R.id.yizhen_telconsult_item, "field 'yizhenTelconsultItem'");
        view = finder.findRequiredView(source, R.id.yizhen_telconsult_title, "field 'yizhenTelconsultTitle'");
        target.yizhenTelconsultTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_sanjia_service_tag, "field 'iv_sanjia_service_tag'");
        target.iv_sanjia_service_tag = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tv_vote_cnt'");
        target.tv_vote_cnt = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_vote_module_head, "field 'll_vote_module_head'");
        target.ll_vote_module_head = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rb_ratingbar_effect'");
        target.rb_ratingbar_effect = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'tv_effect_value'");
        target.tv_effect_value = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_already_servicePatientNumber, "field 'll_already_servicePatientNumber'");
        target.ll_already_servicePatientNumber = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_servicePatientNumber, "field 'tv_servicePatientNumber'");
        target.tv_servicePatientNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel_rate, "field 'tv_tel_rate'");
        target.tv_tel_rate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rate, "field 'tv_rate'");
        target.tv_rate = (TextView) view;
        view = finder.findRequiredView(source, R.id.xgv_tel_services, "field 'xgv_tel_services'");
        target.xgv_tel_services = (XGridView) view;
        view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rb_ratingbar_attitude'");
        target.rb_ratingbar_attitude = (RatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'tv_attitude_value'");
        target.tv_attitude_value = (TextView) view;
        view = finder.findRequiredView(source, R.id.yizhen_telconsult_case, "field 'yizhenTelconsultCase'");
        target.yizhenTelconsultCase = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_validate, "field 'tvValidate'");
        target.tvValidate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_yizhen_range, "field 'tvYizhenRange'");
        target.tvYizhenRange = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_yizhen_range, "field 'llYizhenRange'");
        target.llYizhenRange = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.yizhen_selecter_item, "field 'yizhenSelecterItem'");
        target.yizhenSelecterItem = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.sv_telconsultation_body, "field 'svTelconsultationBody'");
        // svTelconsultationBody must be a VipScrollView in the layout; the fragment scrolls it to
        // the bottom when the remote-consultation item finishes expanding.
        target.svTelconsultationBody = (VipScrollView) view;
        // tvYuyue is the booking button. Its click enters onClick, which either shows the
        // unpaid-order reminder or starts a booking.
        view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tvYuyue' and method 'onClick'");
        target.tvYuyue = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        target.yizhenDoctorShanchang = (MyTextViewGetLine) finder.findRequiredView(source, R.id.yizhen_doctor_shanchang, "field 'yizhenDoctorShanchang'");
        view = finder.findRequiredView(source, R.id.yizhen_docter_shanchang_zhankaishouqi, "field 'yizhenDocterShanchangZhankaishouqi' and method 'onClick'");
        target.yizhenDocterShanchangZhankaishouqi = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        // The id iv_online is cast to TextView to match the fragment's tvOnline field, so the
        // layout must declare that id as a TextView or a subclass of it.
        target.tvOnline = (TextView) finder.findRequiredView(source, R.id.iv_online, "field 'tvOnline'");
        view = finder.findRequiredView(source, R.id.iv_phone_online, "field 'ivPhoneOnline'");
        target.ivPhoneOnline = (ImageView) view;
        view = finder.findRequiredView(source, R.id.yizhen_doctor_shanchang_rl, "field 'yizhenDoctorShanchangRl' and method 'onClick'");
        target.yizhenDoctorShanchangRl = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        target.tvMydoctorHospitalInfo = (TextView) finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'tvMydoctorHospitalInfo'");
        view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
        target.tvMydoctorHospitalKeshiInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'tvMydoctorGrade'");
        target.tvMydoctorGrade = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_call_evaluation_number, "field 'tv_call_evaluation_number'");
        target.tv_call_evaluation_number = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_user_comment_new, "field 'llUserComment'");
        target.llUserComment = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_doc_share, "field 'tvDocShare'");
        target.tvDocShare = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_yizhen, "field 'rlYizhen'");
        target.rlYizhen = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.line_yizhen, "field 'lineYizhen'");
        // lineYizhen is declared as a plain View, as is viewPadding below, so it needs no cast.
        target.lineYizhen = view;
        view = finder.findRequiredView(source, R.id.ll_comment_score, "field 'll_comment_score'");
        target.ll_comment_score = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_yuyue_count, "field 'tvYuyueCount'");
        target.tvYuyueCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_original_price, "field 'llOriginalPrice'");
        target.llOriginalPrice = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_activity_banner, "field 'rlActivityBanner' and method 'onClick'");
        target.rlActivityBanner = (RelativeLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        target.tvTip = (TextView) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.tv_tel_service_intro_content, "field 'tvServiceIntroContent'");
        // tvServiceIntroContent shares the MyTextViewGetLine type with yizhenDoctorShanchang; the
        // layout must use that class for both ids or the casts fail.
        target.tvServiceIntroContent = (MyTextViewGetLine) view;
        view = finder.findRequiredView(source, R.id.tv_add_attention, "field 'tvAddAttention' and method 'onClick'");
        target.tvAddAttention = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        target.tvTimeReminder = (TextView) finder.findRequiredView(source, R.id.tv_telorder_time_reminder, "field 'tvTimeReminder'");
        view = finder.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
        target.viewPadding = view;
        target.tv_waiting_number = (TextView) finder.findRequiredView(source, R.id.tv_waiting_number, "field 'tv_waiting_number'");
        // The id tel_save_money is stored in the field ll_tel_save_money; the quoted description
        // uses the field name, not the id.
        view = finder.findRequiredView(source, R.id.tel_save_money, "field 'll_tel_save_money' and method 'onClick'");
        target.ll_tel_save_money = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        target.rl_text_color = (RelativeLayout) finder.findRequiredView(source, R.id.rl_text_color, "field 'rl_text_color'");
        // The last four ids have no field on the target. They are looked up only to attach a click
        // listener, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_explain, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_doctor_info, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.yizhen_telconsult_rl, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_disease_tip, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(android.view.View clickedView)
                    {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Clears every field that inject assigned, in the same order. Click listeners stay on the
     * views; only the fragment's references to them are dropped.
     */
    public static void reset(TelOrderBookFragment target)
    {
        target.ivMydoctorHead = null;
        target.tvMydoctorName = null;
        target.btnAllAppraise = null;
        target.llDocShare = null;
        target.yizhenSelecterZhankaishouqi = null;
        target.yizhenTelconsultItem = null;
        target.yizhenTelconsultTitle = null;
        target.iv_sanjia_service_tag = null;
        target.tv_vote_cnt = null;
        target.ll_vote_module_head = null;
        target.rb_ratingbar_effect = null;
        target.tv_effect_value = null;
        target.ll_already_servicePatientNumber = null;
        target.tv_servicePatientNumber = null;
        target.tv_tel_rate = null;
        target.tv_rate = null;
        target.xgv_tel_services = null;
        target.rb_ratingbar_attitude = null;
        target.tv_attitude_value = null;
        target.yizhenTelconsultCase = null;
        target.tvValidate = null;
        target.tvYizhenRange = null;
        target.llYizhenRange = null;
        target.yizhenSelecterItem = null;
        target.svTelconsultationBody = null;
        target.tvYuyue = null;
        target.yizhenDoctorShanchang = null;
        target.yizhenDocterShanchangZhankaishouqi = null;
        target.tvOnline = null;
        target.ivPhoneOnline = null;
        target.yizhenDoctorShanchangRl = null;
        target.tvMydoctorHospitalInfo = null;
        target.tvMydoctorHospitalKeshiInfo = null;
        target.tvMydoctorGrade = null;
        target.tv_call_evaluation_number = null;
        target.llUserComment = null;
        target.tvDocShare = null;
        target.rlYizhen = null;
        target.lineYizhen = null;
        target.ll_comment_score = null;
        target.tvYuyueCount = null;
        target.llOriginalPrice = null;
        target.tvOriginalPrice = null;
        target.rlActivityBanner = null;
        target.tvTip = null;
        target.tvServiceIntroContent = null;
        target.tvAddAttention = null;
        target.tvTimeReminder = null;
        target.viewPadding = null;
        target.tv_waiting_number = null;
        target.ll_tel_save_money = null;
        target.rl_text_color = null;
    }
}
