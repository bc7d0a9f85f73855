/*
 * Binds the views of HospitalServiceFragment's layout to its fields and wires up click handling.
 * inject looks up each required view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. For some views it also attaches a
 * DebouncingOnClickListener that forwards the click to a method on the same target. reset sets
 * every field that inject assigns back to null, so inject must run before the fragment reads any
 * of these fields, and after reset they read null until inject runs again. The listeners are not
 * stored in this class, and reset does not remove them.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Holds no state of its own. Both methods are static and work only on the fragment passed in, so
 * the fields and handler methods they reach on HospitalServiceFragment must be accessible from
 * this package.
 */
public class HospitalServiceFragment$$ViewInjector {
  /**
   * A failed lookup stops the binding part-way. findRequiredView throws when the id is not found,
   * and a view of another class fails its cast, so fields bound before that point are set and the
   * rest keep their old values. The quoted description passed with each id only feeds the error
   * message, naming the field or method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final HospitalServiceFragment target, Object source) {
    // A single scratch variable is reused for every lookup. Each listener is attached right after
    // its own lookup, before view is reassigned, so a setOnClickListener call moved below the next
    // findRequiredView would attach to the wrong view.
    View view;
    // Lookups run in this fixed order, which matters only for which fields are already set when a
    // later lookup throws.
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'tvSearch'");
    target.tvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage'");
    target.mIvMessage = (ImageView) view;
    // Only the ListView reference is bound here; no adapter or listener is set on it.
    view = finder.findRequiredView(source, R.id.doctor_reply_list, "field 'mLvDocReplyList'");
    target.mLvDocReplyList = (ListView) view;
    // mLlReferral is cast to RelativeLayout to match its declared type, whatever its prefix
    // suggests. Changing the class of this layout element means changing the field type and this
    // cast together.
    view = finder.findRequiredView(source, R.id.rl_apply_referral, "field 'mLlReferral'");
    target.mLlReferral = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_search_text, "field 'mLlSearch'");
    target.mLlSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_find_doctor, "field 'mRlFindDoctor'");
    target.mRlFindDoctor = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_see_doctor, "field 'mRlSeeDoctor'");
    target.mRlSeeDoctor = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_finddoctor, "field 'mTvFinddoctor'");
    target.mTvFinddoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finddoctor_sub, "field 'mTvFinddoctorSub'");
    target.mTvFinddoctorSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_seedoctor, "field 'mTvSeedoctor'");
    target.mTvSeedoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_seedoctor_sub, "field 'mTvSeedoctorSub'");
    target.mTvSeedoctorSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_free_consult, "field 'mTvFreeConsult'");
    target.mTvFreeConsult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_free_consult_sub, "field 'mTvFreeConsultSub'");
    target.mTvFreeConsultSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_quicktel, "field 'mTvQuicktel'");
    target.mTvQuicktel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_quicktel_sub, "field 'mTvQuicktelSub'");
    target.mTvQuicktelSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_referral, "field 'mTvApplyReferral'");
    target.mTvApplyReferral = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_apply_referral_sub, "field 'mTvApplyReferralSub'");
    target.mTvApplyReferralSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_famoustel, "field 'mTvFamoustel'");
    target.mTvFamoustel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_famoustel_sub, "field 'mTvFamoustelSub'");
    target.mTvFamoustelSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_famoustel, "field 'mLlFamoustel'");
    target.mLlFamoustel = (RelativeLayout) view;
    // From here on several field names do not follow their ids; for example, mTvRemoteClinic comes
    // from tv_operation and rlMingyiTel from ll_zhuanjia_seeray. To find a field's view in the
    // layout, search by the id, not the field name.
    view = finder.findRequiredView(source, R.id.tv_operation, "field 'mTvRemoteClinic'");
    target.mTvRemoteClinic = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_operation_sub, "field 'mTvRemoteClinicSub'");
    target.mTvRemoteClinicSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_operation_img, "field 'mIvClinicImg'");
    target.mIvClinicImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_free_zixun, "field 'mLlFreeZixun'");
    target.mLlFreeZixun = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_quicktel, "field 'mLlQuicktel'");
    target.mLlQuicktel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_operation, "field 'mLlOperation'");
    target.mLlOperation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_jian, "field 'mIvJian'");
    target.mIvJian = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_zhuanjia_seeray, "field 'rlMingyiTel'");
    target.rlMingyiTel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_zhuanjia_seeray, "field 'mTvZhuanjiaSeeray'");
    target.mTvZhuanjiaSeeray = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_zhuanjia_seeray_sub, "field 'mTvZhuanjiaSeeraySub'");
    target.mTvZhuanjiaSeeraySub = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_family_doctor_hot, "field 'mRlFamilyDoctorHot'");
    target.mRlFamilyDoctorHot = (RelativeLayout) view;
    // This image view is both stored in a field and made clickable, so the description names both
    // the field and the method, and a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_1, "field 'mIvFamilyDoctorHot1' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot1 = (ImageView) view;
    // The anonymous listener captures target, so each click reaches the fragment instance bound
    // here. reset does not detach the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick in place of onClick and drops a further click
        // that arrives before the previous one has been re-enabled, so a rapid double tap runs the
        // handler once.
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is passed through unchanged. onClickFamilyDoctorHot is shared by
          // thirteen views in this method (six images, six ll_family_doctor_hot containers and the
          // more link), so the passed view is the only thing that tells them apart.
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    // The title and introduce text views of each hot item are bound as fields only, with no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_1_title, "field 'mTvFamilyDoctorHot1Title'");
    target.mTvFamilyDoctorHot1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_1_introduce, "field 'mTvFamilyDoctorHot1Introduce'");
    target.mTvFamilyDoctorHot1Introduce = (TextView) view;
    // Same pattern as the first image: a field plus a listener forwarding to the shared handler.
    // Items 2 to 6 repeat it with only the ids and field names changed, so adding another item
    // means three more lookups here and three more null assignments in reset.
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_2, "field 'mIvFamilyDoctorHot2' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot2 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_2_title, "field 'mTvFamilyDoctorHot2Title'");
    target.mTvFamilyDoctorHot2Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_2_introduce, "field 'mTvFamilyDoctorHot2Introduce'");
    target.mTvFamilyDoctorHot2Introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_3, "field 'mIvFamilyDoctorHot3' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot3 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_3_title, "field 'mTvFamilyDoctorHot3Title'");
    target.mTvFamilyDoctorHot3Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_3_introduce, "field 'mTvFamilyDoctorHot3Introduce'");
    target.mTvFamilyDoctorHot3Introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_4, "field 'mIvFamilyDoctorHot4' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot4 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_4_title, "field 'mTvFamilyDoctorHot4Title'");
    target.mTvFamilyDoctorHot4Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_4_introduce, "field 'mTvFamilyDoctorHot4Introduce'");
    target.mTvFamilyDoctorHot4Introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_5, "field 'mIvFamilyDoctorHot5' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot5 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_5_title, "field 'mTvFamilyDoctorHot5Title'");
    target.mTvFamilyDoctorHot5Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_5_introduce, "field 'mTvFamilyDoctorHot5Introduce'");
    target.mTvFamilyDoctorHot5Introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_family_doctor_hot_6, "field 'mIvFamilyDoctorHot6' and method 'onClickFamilyDoctorHot'");
    target.mIvFamilyDoctorHot6 = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_6_title, "field 'mTvFamilyDoctorHot6Title'");
    target.mTvFamilyDoctorHot6Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_6_introduce, "field 'mTvFamilyDoctorHot6Introduce'");
    target.mTvFamilyDoctorHot6Introduce = (TextView) view;
    // The more text and the six hot_consult layouts are stored as fields only. No listener is
    // attached to them here, so any click handling for them is up to the fragment.
    view = finder.findRequiredView(source, R.id.hot_consult_more, "field 'hotConsultMore'");
    target.hotConsultMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.hot_consult_nanke, "field 'nankeLayout'");
    target.nankeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hot_consult_xinbin, "field 'xinbinLayout'");
    target.xinbinLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hot_consult_pifubin, "field 'pifubinLayout'");
    target.pifubinLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hot_consult_zhengxin, "field 'zhengxinLayout'");
    target.zhengxinLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hot_consult_shengzhi, "field 'shengzhiLayout'");
    target.shengzhiLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.hot_consult_xinxueguan, "field 'xinxueguanLayout'");
    target.xinxueguanLayout = (RelativeLayout) view;
    // Stored without a cast because the field is a plain View, so the layout may use any view
    // class for this id without breaking the binding.
    view = finder.findRequiredView(source, R.id.rl_kaiyao_menzhen, "field 'mKaiYaoMenZhenLayout'");
    target.mKaiYaoMenZhenLayout = view;
    view = finder.findRequiredView(source, R.id.tv_kaiyao_menzhen_title, "field 'mKaiYaoMenZhenTitle'");
    target.mKaiYaoMenZhenTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_kaiyao_menzhen_flag, "field 'mKaiYaoMenZhenIcon'");
    target.mKaiYaoMenZhenIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_kaiyao_menzhen_desc, "field 'mKaiYaoMenZhenDesc'");
    target.mKaiYaoMenZhenDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.item1_title, "field 'mItem1Title'");
    target.mItem1Title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item1_sub, "field 'mItem1Sub'");
    target.mItem1Sub = (TextView) view;
    // Like mKaiYaoMenZhenLayout, this is kept as an uncast View.
    view = finder.findRequiredView(source, R.id.visit_dynamic_layout, "field 'mVisitDynamicLayout'");
    target.mVisitDynamicLayout = view;
    view = finder.findRequiredView(source, R.id.rl_oral_cavity, "field 'mRlOralCavity'");
    target.mRlOralCavity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_treatment_package, "field 'mRlTreatmentPackage'");
    target.mRlTreatmentPackage = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_oral_title, "field 'mTvOralTitle'");
    target.mTvOralTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_oral_flag, "field 'mIvOralFlag'");
    target.mIvOralFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_oral_desc, "field 'mTvOralDesc'");
    target.mTvOralDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_title, "field 'mVipTitle'");
    target.mVipTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_vip_flag, "field 'mVipFlag'");
    target.mVipFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'mVipDesc'");
    target.mVipDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treatment_package_title, "field 'mTreatmentPackageTitle'");
    target.mTreatmentPackageTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_treatment_package_desc, "field 'mTreatmentPackageDesc'");
    target.mTreatmentPackageDesc = (TextView) view;
    // The VIP container is both stored and made clickable. Its clicks go to onClickVip, which
    // receives the clicked view in the same way the family doctor handler does.
    view = finder.findRequiredView(source, R.id.rl_home_vip, "field 'mRlHomeVip' and method 'onClickVip'");
    target.mRlHomeVip = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickVip(
            p0
          );
        }
      });
    // Bound only to a method: item1 is looked up and given a listener but kept in no field, so
    // reset has nothing to clear for it, and the fragment cannot reach it through a field.
    view = finder.findRequiredView(source, R.id.item1, "method 'onItem1Click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onItem1Click takes no arguments, so the clicked view p0 is dropped. If the handler
          // gains a View parameter, p0 has to be passed here.
          target.onItem1Click(
          );
        }
      });
    // Like item1, the more link is bound for its click only. It shares onClickFamilyDoctorHot with
    // the hot images.
    view = finder.findRequiredView(source, R.id.tv_family_doctor_hot_more, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    // Containers 1 to 6 forward to the same handler as images 1 to 6 but pass their own view. For
    // item 1, for example, the handler receives either iv_family_doctor_hot_1 or
    // ll_family_doctor_hot_1, depending on which listener fired.
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_1, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_2, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_3, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_4, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_5, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
    // This is the last binding. Because every lookup is required, inject returns normally only
    // when every id above has resolved and every cast has succeeded.
    view = finder.findRequiredView(source, R.id.ll_family_doctor_hot_6, "method 'onClickFamilyDoctorHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickFamilyDoctorHot(
            p0
          );
        }
      });
  }

  /**
   * Sets every field that inject assigns back to null, in the same order, so the fragment no
   * longer holds these views. It leaves all click listeners attached and has nothing to clear for
   * the method-only views, which were never stored. Calling it twice, or before inject, just
   * writes the nulls again.
   */
  public static void reset(HospitalServiceFragment target) {
    target.rlBanner = null;
    target.bannerPager = null;
    target.indicatorGroup = null;
    target.tvMessage = null;
    target.mTvTitle = null;
    target.tvSearch = null;
    target.mIvMessage = null;
    target.mLvDocReplyList = null;
    target.mLlReferral = null;
    target.mLlSearch = null;
    target.mRlFindDoctor = null;
    target.mRlSeeDoctor = null;
    target.mTvFinddoctor = null;
    target.mTvFinddoctorSub = null;
    target.mTvSeedoctor = null;
    target.mTvSeedoctorSub = null;
    target.mTvFreeConsult = null;
    target.mTvFreeConsultSub = null;
    target.mTvQuicktel = null;
    target.mTvQuicktelSub = null;
    target.mTvApplyReferral = null;
    target.mTvApplyReferralSub = null;
    target.mTvFamoustel = null;
    target.mTvFamoustelSub = null;
    target.mLlFamoustel = null;
    target.mTvRemoteClinic = null;
    target.mTvRemoteClinicSub = null;
    target.mIvClinicImg = null;
    target.mLlFreeZixun = null;
    target.mLlQuicktel = null;
    target.mLlOperation = null;
    target.mIvJian = null;
    target.rlMingyiTel = null;
    target.mTvZhuanjiaSeeray = null;
    target.mTvZhuanjiaSeeraySub = null;
    // From here on the hot item fields are cleared, so fragment code that reads them after reset,
    // including a click handler that is still attached, gets null.
    target.mRlFamilyDoctorHot = null;
    target.mIvFamilyDoctorHot1 = null;
    target.mTvFamilyDoctorHot1Title = null;
    target.mTvFamilyDoctorHot1Introduce = null;
    target.mIvFamilyDoctorHot2 = null;
    target.mTvFamilyDoctorHot2Title = null;
    target.mTvFamilyDoctorHot2Introduce = null;
    target.mIvFamilyDoctorHot3 = null;
    target.mTvFamilyDoctorHot3Title = null;
    target.mTvFamilyDoctorHot3Introduce = null;
    target.mIvFamilyDoctorHot4 = null;
    target.mTvFamilyDoctorHot4Title = null;
    target.mTvFamilyDoctorHot4Introduce = null;
    target.mIvFamilyDoctorHot5 = null;
    target.mTvFamilyDoctorHot5Title = null;
    target.mTvFamilyDoctorHot5Introduce = null;
    target.mIvFamilyDoctorHot6 = null;
    target.mTvFamilyDoctorHot6Title = null;
    target.mTvFamilyDoctorHot6Introduce = null;
    target.hotConsultMore = null;
    target.nankeLayout = null;
    target.xinbinLayout = null;
    target.pifubinLayout = null;
    target.zhengxinLayout = null;
    target.shengzhiLayout = null;
    target.xinxueguanLayout = null;
    target.mKaiYaoMenZhenLayout = null;
    target.mKaiYaoMenZhenTitle = null;
    target.mKaiYaoMenZhenIcon = null;
    target.mKaiYaoMenZhenDesc = null;
    target.mItem1Title = null;
    target.mItem1Sub = null;
    target.mVisitDynamicLayout = null;
    target.mRlOralCavity = null;
    target.mRlTreatmentPackage = null;
    target.mTvOralTitle = null;
    target.mIvOralFlag = null;
    target.mTvOralDesc = null;
    target.mVipTitle = null;
    target.mVipFlag = null;
    target.mVipDesc = null;
    target.mTreatmentPackageTitle = null;
    target.mTreatmentPackageDesc = null;
    // mRlHomeVip is the last field cleared. The views bound for item1, the more link and the six
    // containers have no fields and so no entries here.
    target.mRlHomeVip = null;
  }
}
