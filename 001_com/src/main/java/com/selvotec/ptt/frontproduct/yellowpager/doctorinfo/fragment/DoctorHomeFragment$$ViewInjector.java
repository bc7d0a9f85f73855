/*
 * Binds the views of a doctor home screen layout to fields of DoctorHomeFragment and wires its
 * clickable views to one shared click handler. inject looks up each view by resource ID in source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on target;
 * eight views also get a debouncing listener that forwards to target.onClick. reset nulls every
 * field that inject set, so the fragment can drop its view references once the view hierarchy is
 * gone. inject needs a source that already contains every ID used below, and reset belongs after
 * the fragment stops using those fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.prehospital.drinformation.PreMyScrollView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * Holds only static methods and no state; its name is the fragment's class name plus the
 * $$ViewInjector suffix, which is how ButterKnife's runtime finds it by reflection.
 */
public class DoctorHomeFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it; source is whatever root the
   * Finder searches and is passed unchanged to each lookup. Binding stops at the first failure: a
   * missing ID makes findRequiredView throw, using the quoted description in its message, and
   * fields bound before that point stay set. A view of an unexpected class fails at the cast with
   * ClassCastException instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment target, Object source) {
    // Reused for every lookup; it only holds the latest result so that the setOnClickListener
    // calls below act on the view just found.
    View view;
    // The description string is used only for error text, e.g. a layout lacking tv_trumpet
    // produces a failure naming field 'tvTrumpet', which ties a broken layout back to the field.
    view = finder.findRequiredView(source, R.id.tv_trumpet, "field 'tvTrumpet'");
    target.tvTrumpet = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clinic_time, "field 'tvClinicTime'");
    target.tvClinicTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_comment_title_bottom, "field 'lineCommentBottom'");
    // No cast here because the field is declared as plain View, so any widget class in the layout
    // with this ID is accepted.
    target.lineCommentBottom = view;
    view = finder.findRequiredView(source, R.id.tv_have_stop_new, "field 'tvHaveStopNew'");
    target.tvHaveStopNew = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_begin_end_time, "field 'rlBeginEndTime'");
    target.rlBeginEndTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.out_city_title, "field 'outCityTitle'");
    target.outCityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_scrollview_content, "field 'llScrollviewContent'");
    target.llScrollviewContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_vote, "field 'mFlVote'");
    // FlowLayout comes from the base components package; the layout must declare this ID with that
    // class or a subclass, or the cast fails.
    target.mFlVote = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tb_show_all_progression_handler, "field 'tbShowAllProgressionHandler'");
    // Only the ToggleButton reference is stored; its checked state is neither read nor set here.
    target.tbShowAllProgressionHandler = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
    target.llEvaluate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cv_doctor_head, "field 'mRivDoctorHead'");
    target.mRivDoctorHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospitial, "field 'tvHospitial'");
    target.tvHospitial = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_rating, "field 'mIvRating'");
    target.mIvRating = (TextView) view;
    // The description text repeats the field name exactly, so renaming the field means changing
    // both the assignment and this string to keep error messages accurate.
    view = finder.findRequiredView(source, R.id.tv_ratingbar_text, "field 'tv_ratingbar_text'");
    target.tv_ratingbar_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
    target.mIvRankShow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_vote_head_moudle, "field 'mLlVoteHeadMoudle'");
    target.mLlVoteHeadMoudle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_head, "field 'mLlHead'");
    target.mLlHead = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_chuzhen, "field 'titleChuzhen'");
    target.titleChuzhen = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_position_of_chuzhen, "field 'llPositionOfChuzhen'");
    target.llPositionOfChuzhen = (LinearLayout) view;
    // "and method 'onClick'" in the description marks a view that is both stored in a field and
    // given a click listener, so a missing rl_chuzhen breaks both bindings at once.
    view = finder.findRequiredView(source, R.id.rl_chuzhen, "field 'rlChuzhen' and method 'onClick'");
    target.rlChuzhen = (RelativeLayout) view;
    // The listener is attached after the field is set; ButterKnife's DebouncingOnClickListener
    // ignores a click that arrives while an earlier one is still being debounced, so a rapid
    // double tap on this row reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick is the hook DebouncingOnClickListener calls once its debounce check passes; the
        // onClick override itself lives in that library class.
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method forwards to the same target.onClick with the clicked
          // view, so the fragment must tell sources apart by view ID; a new clickable view needs
          // both a listener here and a case in that handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ptt_book_doctor_consult, "field 'pttBookDoctorConsult'");
    target.pttBookDoctorConsult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_clinic_city_content, "field 'tvOutClinicCityContent'");
    target.tvOutClinicCityContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_consultation_parent, "field 'llConsultationParent'");
    target.llConsultationParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_professional_title, "field 'tvProfessionalTitle'");
    target.tvProfessionalTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_professional_content, "field 'tvProfessionalContent'");
    target.tvProfessionalContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tvVoteCnt'");
    target.tvVoteCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_all, "field 'checkAll'");
    target.checkAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'mRbEffect'");
    // The effect RatingBar, its value text at the next lookup and their container are bound as
    // three separate fields, so any one missing ID fails the whole inject.
    target.mRbEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'mTvEffectValue'");
    target.mTvEffectValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_effect_module, "field 'mLlEffectModule'");
    target.mLlEffectModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'mRbAttitude'");
    target.mRbAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'mTvAttitudeValue'");
    target.mTvAttitudeValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_attitude_module, "field 'mLlAttitudeModule'");
    target.mLlAttitudeModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.divider_up_lase_evaluate, "field 'mDividerUpLastEvaluate'");
    target.mDividerUpLastEvaluate = view;
    view = finder.findRequiredView(source, R.id.tv_netconsult_cnt, "field 'tvNetconsultCnt'");
    target.tvNetconsultCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_netconsult_more, "field 'tvNetconsultMore'");
    target.tvNetconsultMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.xlv_netconsult, "field 'xlvNetconsult'");
    // XListView here and XGridView further down are custom list classes; the inflated layout must
    // use them rather than the stock ListView or GridView, or the cast throws.
    target.xlvNetconsult = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_netconsult_module, "field 'llNetconsultModule'");
    target.llNetconsultModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_article_count, "field 'tvArticleCount'");
    target.tvArticleCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_more, "field 'tvArticleMore'");
    target.tvArticleMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.xlv_article, "field 'xlvArticle'");
    target.xlvArticle = (XListView) view;
    view = finder.findRequiredView(source, R.id.ll_article_module, "field 'llArticleModule'");
    target.llArticleModule = (LinearLayout) view;
    // The scroll view's class comes from another module's package; only its reference is stored,
    // with no listener attached here.
    view = finder.findRequiredView(source, R.id.doctor_home_premyscrollview, "field 'mPreMyScrollView'");
    target.mPreMyScrollView = (PreMyScrollView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_action_right, "field 'mIvActionBarRight' and method 'onClick'");
    target.mIvActionBarRight = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Unlike every other lookup, this ID constant is read from com.example.payui.R rather than the
    // app's own R class, so renaming or removing action_bar_title in that module breaks this line
    // at compile time.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
    target.mActionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_publish_experience_patient_count, "field 'tvPublishExperiencePatientCount'");
    target.tvPublishExperiencePatientCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_ll_actionbar, "field 'mRlActionbar'");
    target.mRlActionbar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_wish, "field 'mRl_doctor_wish'");
    target.mRl_doctor_wish = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_wish_content, "field 'mLl_doctor_wish_content'");
    target.mLl_doctor_wish_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_wish_content, "field 'mTv_doctor_wish_content'");
    target.mTv_doctor_wish_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_wish_open, "field 'mIv_doctor_wish_open'");
    target.mIv_doctor_wish_open = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_wish_name, "field 'mTvWishName'");
    target.mTvWishName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vote_container_in_professional_module, "field 'mLlVoteContainerInProfessionalModule'");
    target.mLlVoteContainerInProfessionalModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_familydoctor_service, "field 'rlFamilyDoctorBuyEnter'");
    target.rlFamilyDoctorBuyEnter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivFdDoctorHead'");
    target.ivFdDoctorHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_buy_num, "field 'tvFamilyDocotrBuyNum'");
    target.tvFamilyDocotrBuyNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_buy_family_doctor, "field 'btnBuyFamilyDoctor'");
    target.btnBuyFamilyDoctor = (Button) view;
    view = finder.findRequiredView(source, R.id.tvFamilyDoctorTip, "field 'tvFamilyDoctorTip'");
    target.tvFamilyDoctorTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vote_container_in_evaluate_module, "field 'mLlVoteContainerInEvaluateModule'");
    target.mLlVoteContainerInEvaluateModule = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_experience_and_disease_labels, "field 'mRlExperienceAndDiseaseLabels'");
    target.mRlExperienceAndDiseaseLabels = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.divider_profession, "field 'mDividerInProfession'");
    target.mDividerInProfession = view;
    view = finder.findRequiredView(source, R.id.divider_voteone_up, "field 'mDividerInVoteoneModule'");
    target.mDividerInVoteoneModule = view;
    view = finder.findRequiredView(source, R.id.flow_layout_nets_address, "field 'netsAddressFlowLayout'");
    target.netsAddressFlowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_experience, "field 'llExperience' and method 'onClick'");
    target.llExperience = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_experience_content, "field 'tvExperienceContent'");
    target.tvExperienceContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hot_num, "field 'tvHotNum'");
    target.tvHotNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_evaluate_content, "field 'llEvaluateContent'");
    target.llEvaluateContent = (LinearLayout) view;
    // The two comment rows share the onClick handler; since both go through target.onClick, the
    // fragment tells row one from row two only by the clicked view's ID.
    view = finder.findRequiredView(source, R.id.rl_comment_one, "field 'rlCommentOne' and method 'onClick'");
    target.rlCommentOne = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_comment_divide, "field 'lineCommentDivide'");
    target.lineCommentDivide = view;
    view = finder.findRequiredView(source, R.id.rl_comment_two, "field 'rlCommentTwo' and method 'onClick'");
    target.rlCommentTwo = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_disease_name_one, "field 'tvCommentDiseaseNameOne'");
    target.tvCommentDiseaseNameOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_disease_name_two, "field 'tvCommentDiseaseNameTwo'");
    target.tvCommentDiseaseNameTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_date_one, "field 'tvCommentDateOne'");
    target.tvCommentDateOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_date_two, "field 'tvCommentDateTwo'");
    target.tvCommentDateTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content_one, "field 'tvCommentContentOne'");
    target.tvCommentContentOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content_two, "field 'tvCommentContentTwo'");
    target.tvCommentContentTwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_patient_name_one, "field 'tvCommentPatientNameOne'");
    target.tvCommentPatientNameOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_patient_name_two, "field 'tvCommentPatientNametwo'");
    target.tvCommentPatientNametwo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_blue_service, "field 'mLlBlueService'");
    target.mLlBlueService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_service_container, "field 'gvServiceContainer'");
    target.gvServiceContainer = (XGridView) view;
    view = finder.findRequiredView(source, R.id.ll_quick_service_container, "field 'mLlQuickServiceContainer'");
    target.mLlQuickServiceContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_voteandwarmheart, "field 'mLlVoteAndWarmHeart'");
    target.mLlVoteAndWarmHeart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_reply_title, "field 'tvReplyTitle'");
    target.tvReplyTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
    target.tv_reply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agree_title, "field 'tvAgreeTitle'");
    target.tvAgreeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_24hour, "field 'll_24hour'");
    target.ll_24hour = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_export_team_service, "field 'mRlExportTeamService'");
    target.mRlExportTeamService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_export_team_name, "field 'mTvExportTeamServiceName'");
    target.mTvExportTeamServiceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.export_team_list, "field 'mLlExportTeamServiceList'");
    target.mLlExportTeamServiceList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_export_team, "field 'mbtnExportTeamService'");
    target.mbtnExportTeamService = (Button) view;
    // The honor image is the only ImageView here besides the action bar's right icon that forwards
    // clicks; both feed the same onClick as the layout rows.
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor' and method 'onClick'");
    target.ivHonor = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_load_more, "field 'llLoadMore'");
    target.llLoadMore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pb_load_more, "field 'pbLoadMore'");
    // The load-more container, progress bar and label are separate fields bound in that order, so
    // a failure at pb_load_more leaves llLoadMore already set and the label unset.
    target.pbLoadMore = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore'");
    target.tvLoadMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_home_secondary_page, "field 'llDoctorHomeSecondaryPage'");
    target.llDoctorHomeSecondaryPage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goto_service, "field 'll_goto_service'");
    target.ll_goto_service = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llyimei, "field 'llyimei'");
    target.llyimei = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_yimei_banner, "field 'll_yimei_banner'");
    target.ll_yimei_banner = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_yimei_position, "field 'll_yimei_position'");
    target.ll_yimei_position = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_goto_yimei_write, "field 'll_goto_yimei_write'");
    // Stored without a cast because the field's type is View, so the layout may use any view class
    // for this ID.
    target.ll_goto_yimei_write = view;
    view = finder.findRequiredView(source, R.id.tv_goto_yimei_list, "field 'tv_goto_yimei_list'");
    target.tv_goto_yimei_list = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_banner_goto_yimei_list, "field 'tv_banner_goto_yimei_list'");
    target.tv_banner_goto_yimei_list = (TextView) view;
    view = finder.findRequiredView(source, R.id.bannerPager, "field 'bannerPager'");
    // The cast requires the support-library ViewPager or a subclass for this ID; the platform has
    // no ViewPager of its own that would satisfy it.
    target.bannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (LinearLayout) view;
    // These last two views get a listener but no field: the description names only the method, so
    // the fragment keeps no reference to them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_vote_one, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same pattern as the previous lookup; ll_send_warmheart reaches the fragment only as the View
    // passed into onClick.
    view = finder.findRequiredView(source, R.id.ll_send_warmheart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls, in the same order as inject, each field that inject assigned. It only clears the
   * fragment's references; listeners set by inject stay on the views themselves. It performs no
   * lookups, so calling it before inject or twice just writes nulls again. Code that reads these
   * fields after reset sees null.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorHomeFragment target) {
    // Must stay in step with inject: a field bound there but left out here keeps its view
    // reachable from the fragment after reset.
    target.tvTrumpet = null;
    target.tvClinicTime = null;
    target.lineCommentBottom = null;
    target.tvHaveStopNew = null;
    target.rlBeginEndTime = null;
    target.outCityTitle = null;
    target.llScrollviewContent = null;
    target.layoutContent = null;
    target.mFlVote = null;
    target.tbShowAllProgressionHandler = null;
    target.llEvaluate = null;
    target.mRivDoctorHead = null;
    target.mTvName = null;
    target.tvHospitial = null;
    target.mIvRating = null;
    target.tv_ratingbar_text = null;
    target.mIvRankShow = null;
    target.mLlVoteHeadMoudle = null;
    target.mLlHead = null;
    target.titleChuzhen = null;
    target.llPositionOfChuzhen = null;
    target.rlChuzhen = null;
    target.pttBookDoctorConsult = null;
    target.tvOutClinicCityContent = null;
    target.llConsultationParent = null;
    target.tvProfessionalTitle = null;
    target.tvProfessionalContent = null;
    target.tvVoteCnt = null;
    target.checkAll = null;
    target.mRbEffect = null;
    target.mTvEffectValue = null;
    target.mLlEffectModule = null;
    target.mRbAttitude = null;
    target.mTvAttitudeValue = null;
    target.mLlAttitudeModule = null;
    target.mDividerUpLastEvaluate = null;
    target.tvNetconsultCnt = null;
    target.tvNetconsultMore = null;
    target.xlvNetconsult = null;
    target.llNetconsultModule = null;
    target.tvArticleCount = null;
    target.tvArticleMore = null;
    target.xlvArticle = null;
    target.llArticleModule = null;
    target.mPreMyScrollView = null;
    target.mIvBack = null;
    target.mIvActionBarRight = null;
    // Cleared like the rest even though inject found it through the other module's R class; reset
    // never touches resource IDs.
    target.mActionBarTitle = null;
    target.tvPublishExperiencePatientCount = null;
    target.mRlActionbar = null;
    target.mRl_doctor_wish = null;
    target.mLl_doctor_wish_content = null;
    target.mTv_doctor_wish_content = null;
    target.mIv_doctor_wish_open = null;
    target.mTvWishName = null;
    target.mLlVoteContainerInProfessionalModule = null;
    target.rlFamilyDoctorBuyEnter = null;
    target.ivFdDoctorHead = null;
    target.tvFamilyDocotrBuyNum = null;
    target.btnBuyFamilyDoctor = null;
    target.tvFamilyDoctorTip = null;
    target.mLlVoteContainerInEvaluateModule = null;
    target.mRlExperienceAndDiseaseLabels = null;
    target.mDividerInProfession = null;
    target.mDividerInVoteoneModule = null;
    target.netsAddressFlowLayout = null;
    target.llExperience = null;
    target.tvExperienceContent = null;
    target.tvHotNum = null;
    target.llEvaluateContent = null;
    target.rlCommentOne = null;
    target.lineCommentDivide = null;
    target.rlCommentTwo = null;
    target.tvCommentDiseaseNameOne = null;
    target.tvCommentDiseaseNameTwo = null;
    target.tvCommentDateOne = null;
    target.tvCommentDateTwo = null;
    target.tvCommentContentOne = null;
    target.tvCommentContentTwo = null;
    target.tvCommentPatientNameOne = null;
    target.tvCommentPatientNametwo = null;
    target.mLlBlueService = null;
    target.gvServiceContainer = null;
    target.mLlQuickServiceContainer = null;
    target.mLlVoteAndWarmHeart = null;
    target.tvReplyTitle = null;
    target.tv_reply = null;
    target.tvAgreeTitle = null;
    target.tvAgree = null;
    target.ll_24hour = null;
    target.mRlExportTeamService = null;
    target.mTvExportTeamServiceName = null;
    target.mLlExportTeamServiceList = null;
    target.mbtnExportTeamService = null;
    target.ivHonor = null;
    target.llLoadMore = null;
    target.pbLoadMore = null;
    target.tvLoadMore = null;
    target.llDoctorHomeSecondaryPage = null;
    target.tv_arrow = null;
    target.ll_goto_service = null;
    target.llyimei = null;
    target.ll_yimei_banner = null;
    target.ll_yimei_position = null;
    target.ll_goto_yimei_write = null;
    target.tv_goto_yimei_list = null;
    target.tv_banner_goto_yimei_list = null;
    target.bannerPager = null;
    // Last field inject binds; the two listener-only views that follow it there have no field, so
    // reset ends here.
    target.indicatorGroup = null;
  }
}
