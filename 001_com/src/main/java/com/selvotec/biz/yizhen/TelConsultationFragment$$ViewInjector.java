/*
 * Connects the telephone-consultation fragment's layout to its fields and click handler. inject
 * looks up each view by id in source, casts it and stores it in the matching field of target.
 * Views that take clicks get a listener that forwards to the one target.onClick, which tells them
 * apart by view id. reset clears each field that inject assigned, so inject must run after the
 * layout exists, and the fields stay null once reset has run.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

public class TelConsultationFragment$$ViewInjector
{
    /**
     * Fills all bound fields in one pass and attaches the click handlers. findRequiredView fails
     * with an error that quotes the description string when an id is absent from source, so every
     * id here must exist in the inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final TelConsultationFragment target, Object source)
    {
        target.hListView = ((HorizontalListView)finder.findRequiredView(source, R.id.horizontal_listview, "field 'hListView'"));
        target.mYuyueConut = ((TextView)finder.findRequiredView(source, R.id.tv_yuyue_count, "field 'mYuyueConut'"));
        // view2 is reused for each view that needs both a field and a click handler: the same
        // reference is cast into the field, then given the listener.
        View view2 = finder.findRequiredView(source, R.id.tv_yuyue, "field 'mYuyue' and method 'onClick'");
        target.mYuyue = ((TextView)view2);
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
        // doClick. Every wrapper in this method forwards to the same target.onClick.
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view2 = finder.findRequiredView(source, R.id.tv_contact_us, "field 'mContact' and method 'onClick'");
        target.mContact = ((TextView)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // Views bound without a handler are only cast and stored. Each cast must match the widget
        // type declared in the layout, or it throws at injection time.
        target.mYizhenRange = ((TextView)finder.findRequiredView(source, R.id.tv_yizhen_range, "field 'mYizhenRange'"));
        target.mPayRange = ((TextView)finder.findRequiredView(source, R.id.tv_pay_range, "field 'mPayRange'"));
        target.mPayRemark = ((TextView)finder.findRequiredView(source, R.id.tv_pay_range_remark, "field 'mPayRemark'"));
        target.mValidate = ((TextView)finder.findRequiredView(source, R.id.tv_validate, "field 'mValidate'"));
        target.mLUserEvaluation = ((LinearLayout)finder.findRequiredView(source, R.id.ll_user_evaluation, "field 'mLUserEvaluation'"));
        view2 = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
        target.mTvMore = ((TextView)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mDocHeadImg = ((RoundImageView)finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mDocHeadImg'"));
        target.mDocName = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mDocName'"));
        target.mDocHosInfo = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mDocHosInfo'"));
        target.mDocGrade = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mDocGrade'"));
        target.mEvaluationCnt = ((TextView)finder.findRequiredView(source, R.id.tv_evaluation_cnt, "field 'mEvaluationCnt'"));
        target.tvMydoctorHospitalKeshiInfo = ((TextView)finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'"));
        target.mUserComment = ((LinearLayout)finder.findRequiredView(source, R.id.ll_user_comment, "field 'mUserComment'"));
        // mDocShanchang is bound as the custom MyTextViewGetLine, which the fragment relies on for
        // its line-count callback.
        target.mDocShanchang = ((MyTextViewGetLine)finder.findRequiredView(source, R.id.yizhen_doctor_shanchang, "field 'mDocShanchang'"));
        view2 = finder.findRequiredView(source, R.id.yizhen_docter_shanchang_zhankaishouqi, "field 'yizhen_docter_shanchang_zhankaishouqi' and method 'onClick'");
        target.yizhen_docter_shanchang_zhankaishouqi = ((ImageView)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mDocShanchangView = ((RelativeLayout)finder.findRequiredView(source, R.id.yizhen_doctor_shanchang_rl, "field 'mDocShanchangView'"));
        target.mPingFen = ((TextView)finder.findRequiredView(source, R.id.tv_pingfen, "field 'mPingFen'"));
        target.mRatingStar = ((RatingBar)finder.findRequiredView(source, R.id.doctor_rating_star, "field 'mRatingStar'"));
        view2 = finder.findRequiredView(source, R.id.yizhen_attention_doctor, "field 'mAttention' and method 'onClick'");
        target.mAttention = ((TextView)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view2 = finder.findRequiredView(source, R.id.yizhen_selecter_zhankaishouqi, "field 'mSelecterZhankaishouqi' and method 'onClick'");
        target.mSelecterZhankaishouqi = ((ImageView)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mSelecterItem = ((LinearLayout)finder.findRequiredView(source, R.id.yizhen_selecter_item, "field 'mSelecterItem'"));
        target.mSelecterCase = ((TextView)finder.findRequiredView(source, R.id.yizhen_telconsult_case, "field 'mSelecterCase'"));
        target.mYizhenRangeView = ((LinearLayout)finder.findRequiredView(source, R.id.ll_yizhen_range, "field 'mYizhenRangeView'"));
        // mViewGray is stored as a plain View, so no cast is needed.
        target.mViewGray = finder.findRequiredView(source, R.id.view_gray, "field 'mViewGray'");
        target.mBottomTelconsultPrice = ((TextView)finder.findRequiredView(source, R.id.bottom_telconsult_price, "field 'mBottomTelconsultPrice'"));
        target.mYizhenTelconsult = ((LinearLayout)finder.findRequiredView(source, R.id.yizhen_telconsult, "field 'mYizhenTelconsult'"));
        view2 = finder.findRequiredView(source, R.id.yizhen_telconsult_rl, "field 'mYizhenTelconsultView' and method 'onClick'");
        target.mYizhenTelconsultView = ((RelativeLayout)view2);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mYizhenTelconsultItem = ((ImageView)finder.findRequiredView(source, R.id.yizhen_telconsult_item, "field 'mYizhenTelconsultItem'"));
        // rl_doctor_info has no field, so it only gets a listener, and reset has nothing to clear
        // for it.
        finder.findRequiredView(source, R.id.rl_doctor_info, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Sets each of the 32 injected fields back to null. Listeners already attached to the views
     * are left in place.
     */
    public static void reset(TelConsultationFragment target)
    {
        target.hListView = null;
        target.mYuyueConut = null;
        target.mYuyue = null;
        target.mContact = null;
        target.mYizhenRange = null;
        target.mPayRange = null;
        target.mPayRemark = null;
        target.mValidate = null;
        target.mLUserEvaluation = null;
        target.mTvMore = null;
        target.mDocHeadImg = null;
        target.mDocName = null;
        target.mDocHosInfo = null;
        target.mDocGrade = null;
        target.mEvaluationCnt = null;
        target.tvMydoctorHospitalKeshiInfo = null;
        target.mUserComment = null;
        target.mDocShanchang = null;
        target.yizhen_docter_shanchang_zhankaishouqi = null;
        target.mDocShanchangView = null;
        target.mPingFen = null;
        target.mRatingStar = null;
        target.mAttention = null;
        target.mSelecterZhankaishouqi = null;
        target.mSelecterItem = null;
        target.mSelecterCase = null;
        target.mYizhenRangeView = null;
        target.mViewGray = null;
        target.mBottomTelconsultPrice = null;
        target.mYizhenTelconsult = null;
        target.mYizhenTelconsultView = null;
        target.mYizhenTelconsultItem = null;
    }
}
