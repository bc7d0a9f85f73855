/*
 * Binds the view fields of a DoctorHomeFragment to views found in a given source, and clears them
 * again. inject looks up each resource ID through the ButterKnife Finder, casts the result to the
 * widget type the field expects, and writes it straight into the fragment's fields, so those
 * fields must be reachable from this package. reset writes null into the same fields in the same
 * order. After reset, any use of a bound field throws NullPointerException until inject runs
 * again. The two lists must be kept in step: a field added only to inject keeps its old view after
 * reset, and one added only to reset is never bound.
 */
package com.selvotec.prehospital.doctorhome;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.prehospital.drinformation.PreMyScrollView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

/**
 * Has only static methods and no state of its own; the fragment passed in carries every bound
 * reference.
 */
public class DoctorHomeFragment$$ViewInjector
{
  /**
   * findRequiredView fails with an error naming the quoted field when the source has no view with
   * that ID, so every ID listed here must exist in the fragment's layout. A view of another type
   * under an ID makes the cast throw ClassCastException. The Finder decides how the source object
   * is searched.
   */
  public static void inject(ButterKnife.Finder finder, DoctorHomeFragment target, Object source)
  {
    // These two fields, like lineDivideRegisterConsulation further down, take the result without a
    // cast, so any view type under these IDs is accepted.
    target.mChuzhenBottomLine = finder.findRequiredView(source, R.id.home_header_bottom_line, "field 'mChuzhenBottomLine'");
    target.mTopServiceGateBottomLine = finder.findRequiredView(source, R.id.home_header_bottom_line_virtual, "field 'mTopServiceGateBottomLine'");
    // The layout must declare BaseExpandableTextView itself, or a subclass of it, for this ID, or
    // the cast fails.
    target.mEtvProfessionalContent = ((BaseExpandableTextView)finder.findRequiredView(source, R.id.etv_professional_content, "field 'mEtvProfessionalContent'"));
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"));
    target.mTv_doctor_wish_content = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_wish_content, "field 'mTv_doctor_wish_content'"));
    target.mIv_doctor_wish_open = ((ImageView)finder.findRequiredView(source, R.id.iv_doctor_wish_open, "field 'mIv_doctor_wish_open'"));
    target.mTvPosition = ((TextView)finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'"));
    target.mTvIntro = ((TextView)finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'"));
    // The fields ending in 2 (mTvPosition2, mTvIntro2, mLlNetConsult2, mLlPhoneConsult2 and others
    // below) are bound to IDs of their own. They are separate views from their unsuffixed
    // partners, and the layout holds both.
    target.mTvPosition2 = ((TextView)finder.findRequiredView(source, R.id.tv_position_2, "field 'mTvPosition2'"));
    target.mTvIntro2 = ((TextView)finder.findRequiredView(source, R.id.tv_intro_2, "field 'mTvIntro2'"));
    // mIvRating is cast to TextView, as are mIvConcern, mIvShare, ivPhoneOnline and ivPhoneOnline2
    // below. The fragment's declared field types must therefore accept a TextView whatever the
    // prefix says.
    target.mIvRating = ((TextView)finder.findRequiredView(source, R.id.tv_ratingbar_rating, "field 'mIvRating'"));
    target.mTvPatientCount = ((TextView)finder.findRequiredView(source, R.id.tv_patient_count, "field 'mTvPatientCount'"));
    target.mTvCaseCount = ((TextView)finder.findRequiredView(source, R.id.tv_case_count, "field 'mTvCaseCount'"));
    target.mTvThanknoteCount = ((TextView)finder.findRequiredView(source, R.id.tv_thanknote_count, "field 'mTvThanknoteCount'"));
    target.mLlNetCousult = ((LinearLayout)finder.findRequiredView(source, R.id.ll_net_consult, "field 'mLlNetCousult'"));
    target.mLlPhoneConsult = ((LinearLayout)finder.findRequiredView(source, R.id.ll_phone_consult, "field 'mLlPhoneConsult'"));
    target.mTvChuzhenTips = ((TextView)finder.findRequiredView(source, R.id.tv_chuzhen_tips, "field 'mTvChuzhenTips'"));
    target.mLlWorkplace = ((LinearLayout)finder.findRequiredView(source, R.id.ll_workplace, "field 'mLlWorkplace'"));
    target.mLlProfessional = ((LinearLayout)finder.findRequiredView(source, R.id.ll_professional, "field 'mLlProfessional'"));
    target.mLlArticleModule = ((LinearLayout)finder.findRequiredView(source, R.id.ll_article_module, "field 'mLlArticleModule'"));
    target.mTvArticleCnt = ((TextView)finder.findRequiredView(source, R.id.tv_article_count, "field 'mTvArticleCnt'"));
    target.mTvRegisterOrder = ((TextView)finder.findRequiredView(source, R.id.ptt_doctor_register_order, "field 'mTvRegisterOrder'"));
    target.mTvArticleMore = ((TextView)finder.findRequiredView(source, R.id.tv_article_more, "field 'mTvArticleMore'"));
    // The article list is an XListView, so the layout must use that class under xlv_article; the
    // same holds for xlv_netconsult below.
    target.mXlvArticle = ((XListView)finder.findRequiredView(source, R.id.xlv_article, "field 'mXlvArticle'"));
    // The three case fields and mXlvCase take IDs from the netconsult family
    // (ll_netconsult_module, tv_netconsult_cnt, tv_netconsult_more, xlv_netconsult). Searching the
    // layout by field name will not find them.
    target.mLlCaseModule = ((LinearLayout)finder.findRequiredView(source, R.id.ll_netconsult_module, "field 'mLlCaseModule'"));
    target.mTvCaseCnt = ((TextView)finder.findRequiredView(source, R.id.tv_netconsult_cnt, "field 'mTvCaseCnt'"));
    target.mTvCaseMore = ((TextView)finder.findRequiredView(source, R.id.tv_netconsult_more, "field 'mTvCaseMore'"));
    target.mTvWishName = ((TextView)finder.findRequiredView(source, R.id.tv_doctor_wish_name, "field 'mTvWishName'"));
    target.mXlvCase = ((XListView)finder.findRequiredView(source, R.id.xlv_netconsult, "field 'mXlvCase'"));
    // The head image must be a CircleImageView in the layout.
    target.mRivDoctorHead = ((CircleImageView)finder.findRequiredView(source, R.id.cv_doctor_head, "field 'mRivDoctorHead'"));
    target.mPreMyScrollView = ((PreMyScrollView)finder.findRequiredView(source, R.id.doctor_home_premyscrollview, "field 'mPreMyScrollView'"));
    target.mLlBlueService = ((LinearLayout)finder.findRequiredView(source, R.id.ll_blue_service, "field 'mLlBlueService'"));
    target.mActionBarTitle = ((TextView)finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'"));
    target.mLlServiceGate = ((LinearLayout)finder.findRequiredView(source, R.id.ll_service_gate, "field 'mLlServiceGate'"));
    target.mLlNetConsult2 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_service_netconsult_2, "field 'mLlNetConsult2'"));
    target.mLlPhoneConsult2 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_service_phoneconsult_2, "field 'mLlPhoneConsult2'"));
    target.mLlCheckin = ((LinearLayout)finder.findRequiredView(source, R.id.ll_checkin, "field 'mLlCheckin'"));
    target.mLlVote = ((LinearLayout)finder.findRequiredView(source, R.id.ll_vote, "field 'mLlVote'"));
    target.mLlSendWarmheart = ((LinearLayout)finder.findRequiredView(source, R.id.ll_warmheart, "field 'mLlSendWarmheart'"));
    target.mIvBack = ((ImageView)finder.findRequiredView(source, R.id.action_bar_left, "field 'mIvBack'"));
    target.mIvConcern = ((TextView)finder.findRequiredView(source, R.id.iv_action_bar_concern, "field 'mIvConcern'"));
    target.mIvShare = ((TextView)finder.findRequiredView(source, R.id.iv_action_bar_share, "field 'mIvShare'"));
    target.mLlServiceStarModule = ((LinearLayout)finder.findRequiredView(source, R.id.ll_service_star_module, "field 'mLlServiceStarModule'"));
    target.mRlChuzhen = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_chuzhen, "field 'mRlChuzhen'"));
    target.mLlscrollviewContent = ((LinearLayout)finder.findRequiredView(source, R.id.ll_scrollview_content, "field 'mLlscrollviewContent'"));
    target.mLlHead = ((LinearLayout)finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'"));
    target.mLlNameMoudle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_name_moudle, "field 'mLlNameMoudle'"));
    // mRlActionbar is cast to LinearLayout, and mLlHeadThankMoudle below to RelativeLayout, so for
    // these fields the prefix does not give the bound type.
    target.mRlActionbar = ((LinearLayout)finder.findRequiredView(source, R.id.ptt_ll_actionbar, "field 'mRlActionbar'"));
    target.mLl_doctor_wish_content = ((LinearLayout)finder.findRequiredView(source, R.id.ll_doctor_wish_content, "field 'mLl_doctor_wish_content'"));
    target.mRl_doctor_wish = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_doctor_wish, "field 'mRl_doctor_wish'"));
    target.mLlNameMoudle2 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_name_moudle2, "field 'mLlNameMoudle2'"));
    target.mLlVoteHeadMoudle = ((LinearLayout)finder.findRequiredView(source, R.id.ll_vote_head_moudle, "field 'mLlVoteHeadMoudle'"));
    target.mLlHeadThankMoudle = ((RelativeLayout)finder.findRequiredView(source, R.id.ll_head_thank_moudle, "field 'mLlHeadThankMoudle'"));
    target.mIvRankShow = ((ImageView)finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'"));
    // Both FlowLayout fields, this one and groupFlowLayout, need that component class in the
    // layout under their IDs.
    target.mServiceStarFlowLayout = ((FlowLayout)finder.findRequiredView(source, R.id.service_star_flowlayout, "field 'mServiceStarFlowLayout'"));
    target.mServiceStarArrow = ((ImageView)finder.findRequiredView(source, R.id.iv_servicestar_icon_right, "field 'mServiceStarArrow'"));
    target.ivPhoneOnline = ((TextView)finder.findRequiredView(source, R.id.iv_phone_online, "field 'ivPhoneOnline'"));
    target.ivPhoneOnline2 = ((TextView)finder.findRequiredView(source, R.id.iv_phone_online_two, "field 'ivPhoneOnline2'"));
    target.mServiceFlow = ((RelativeLayout)finder.findRequiredView(source, R.id.service_flow_layout, "field 'mServiceFlow'"));
    target.groupFlowLayout = ((FlowLayout)finder.findRequiredView(source, R.id.flow_layout_patient_group, "field 'groupFlowLayout'"));
    target.llConsulationLocation = ((LinearLayout)finder.findRequiredView(source, R.id.ll_consultation_location, "field 'llConsulationLocation'"));
    target.llDoctorHomeWorkplace = ((LinearLayout)finder.findRequiredView(source, R.id.ll_doctor_home_workplace, "field 'llDoctorHomeWorkplace'"));
    target.llRegisterLocation = ((LinearLayout)finder.findRequiredView(source, R.id.ll_register_location, "field 'llRegisterLocation'"));
    target.lineDivideRegisterConsulation = finder.findRequiredView(source, R.id.line_divide_register_and_consultation, "field 'lineDivideRegisterConsulation'");
    // The ID is spelled jiahao while the field is spelled Jiaohao. The quoted name in a
    // missing-view error follows the field, so search the layout by the ID shown here.
    target.llBookingVipJiaohaoQuick = ((LinearLayout)finder.findRequiredView(source, R.id.ll_booking_vip_jiahao_quick, "field 'llBookingVipJiaohaoQuick'"));
    target.llBookingVipJiaohaoQuick2 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_booking_vip_jiahao_quick_2, "field 'llBookingVipJiaohaoQuick2'"));
    target.tvTeamName = ((TextView)finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'"));
    target.llOnlinePrescribe_Diagnose_Quick = ((LinearLayout)finder.findRequiredView(source, R.id.ll_onlineprescribe_diagnose_quick, "field 'llOnlinePrescribe_Diagnose_Quick'"));
    target.llOnlinePrescribe_Diagnose_Quick2 = ((LinearLayout)finder.findRequiredView(source, R.id.ll_onlineprescribe_diagnose_quick2, "field 'llOnlinePrescribe_Diagnose_Quick2'"));
    target.tvOnlinePrescribe_Diagnose_Quick = ((TextView)finder.findRequiredView(source, R.id.tv_onlineprescribe_diagnose_quick, "field 'tvOnlinePrescribe_Diagnose_Quick'"));
    target.tvOnlinePrescribe_Diagnose_Quick2 = ((TextView)finder.findRequiredView(source, R.id.tv_onlineprescribe_diagnose_quick2, "field 'tvOnlinePrescribe_Diagnose_Quick2'"));
  }

  /**
   * Drops the fragment's references to the old view tree and leaves the views themselves
   * unchanged. A field left out here would keep its view reachable from the fragment.
   */
  public static void reset(DoctorHomeFragment target)
  {
    target.mChuzhenBottomLine = null;
    target.mTopServiceGateBottomLine = null;
    target.mEtvProfessionalContent = null;
    target.mTvName = null;
    target.mTv_doctor_wish_content = null;
    target.mIv_doctor_wish_open = null;
    target.mTvPosition = null;
    target.mTvIntro = null;
    target.mTvPosition2 = null;
    target.mTvIntro2 = null;
    target.mIvRating = null;
    target.mTvPatientCount = null;
    target.mTvCaseCount = null;
    target.mTvThanknoteCount = null;
    target.mLlNetCousult = null;
    target.mLlPhoneConsult = null;
    target.mTvChuzhenTips = null;
    target.mLlWorkplace = null;
    target.mLlProfessional = null;
    target.mLlArticleModule = null;
    target.mTvArticleCnt = null;
    target.mTvRegisterOrder = null;
    target.mTvArticleMore = null;
    target.mXlvArticle = null;
    target.mLlCaseModule = null;
    target.mTvCaseCnt = null;
    target.mTvCaseMore = null;
    target.mTvWishName = null;
    target.mXlvCase = null;
    target.mRivDoctorHead = null;
    target.mPreMyScrollView = null;
    target.mLlBlueService = null;
    target.mActionBarTitle = null;
    target.mLlServiceGate = null;
    target.mLlNetConsult2 = null;
    target.mLlPhoneConsult2 = null;
    target.mLlCheckin = null;
    target.mLlVote = null;
    target.mLlSendWarmheart = null;
    target.mIvBack = null;
    target.mIvConcern = null;
    target.mIvShare = null;
    target.mLlServiceStarModule = null;
    target.mRlChuzhen = null;
    target.mLlscrollviewContent = null;
    target.mLlHead = null;
    target.mLlNameMoudle = null;
    target.mRlActionbar = null;
    target.mLl_doctor_wish_content = null;
    target.mRl_doctor_wish = null;
    target.mLlNameMoudle2 = null;
    target.mLlVoteHeadMoudle = null;
    target.mLlHeadThankMoudle = null;
    target.mIvRankShow = null;
    target.mServiceStarFlowLayout = null;
    target.mServiceStarArrow = null;
    target.ivPhoneOnline = null;
    target.ivPhoneOnline2 = null;
    target.mServiceFlow = null;
    target.groupFlowLayout = null;
    target.llConsulationLocation = null;
    target.llDoctorHomeWorkplace = null;
    target.llRegisterLocation = null;
    // Nulling this View-typed divider needs no cast, like the first two entries.
    target.lineDivideRegisterConsulation = null;
    target.llBookingVipJiaohaoQuick = null;
    target.llBookingVipJiaohaoQuick2 = null;
    target.tvTeamName = null;
    target.llOnlinePrescribe_Diagnose_Quick = null;
    target.llOnlinePrescribe_Diagnose_Quick2 = null;
    target.tvOnlinePrescribe_Diagnose_Quick = null;
    // This last entry matches the last assignment in inject; a new binding needs a line at the end
    // of both methods.
    target.tvOnlinePrescribe_Diagnose_Quick2 = null;
  }
}
