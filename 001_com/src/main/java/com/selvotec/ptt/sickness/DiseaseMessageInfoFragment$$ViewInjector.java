/*
 * Binds each view that DiseaseMessageInfoFragment uses into the fragment's fields and attaches its
 * click handlers, then clears those fields again. inject looks up every id through the ButterKnife
 * Finder from the given source, casts the view to the field's declared type and stores it on the
 * target. Clicks on the chosen views are routed to target.onClick or target.onShareClick. reset is
 * meant to run once the views are gone, so the fragment keeps no stale references; it nulls the
 * fields but leaves the listeners attached to the views.
 */
package com.selvotec.ptt.sickness;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseMessageInfoFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes inject fail
   * with the quoted description in its message rather than leaving a field null. The target is
   * final because each listener captures it and calls back into it on every click. One local is
   * reused for every lookup, so each listener must be attached right after its own lookup and
   * before the next assignment replaces view.
   */
  public static void inject(ButterKnife.Finder finder, final DiseaseMessageInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    // Each cast must match the view's class in the layout; a view of a different type under this
    // id throws ClassCastException during inject.
    target.back = (android.widget.ImageView) view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has been
    // handled, so a fast double tap on back reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShareClick'");
    // ivShare is kept as a plain View, so no cast is needed and the layout may use any view type
    // for this id.
    target.ivShare = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onShareClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = (BannerView) view;
    view = finder.findRequiredView(source, R.id.rl_diease_detail, "field 'rlDieaseDetail' and method 'onClick'");
    target.rlDieaseDetail = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_diease_detail, "field 'tvDiseaseDetail'");
    target.tvDiseaseDetail = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_about_consult, "field 'aboutConsult'");
    target.aboutConsult = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_consult, "field 'moreConsult' and method 'onClick'");
    target.moreConsult = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more_article, "field 'moreArticle' and method 'onClick'");
    target.moreArticle = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_about_article, "field 'aboutArticle'");
    target.aboutArticle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.xlv_consult, "field 'xlvConsult'");
    // Both lists use the app's XListView; the fragment sets their adapters only after the matching
    // data arrives.
    target.xlvConsult = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.xlv_article, "field 'xlvArticle'");
    target.xlvArticle = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.tv_num_consult, "field 'numConsult'");
    target.numConsult = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_article, "field 'numArticle'");
    target.numArticle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_doctor, "field 'numDoctor'");
    target.numDoctor = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_hospital, "field 'numHospital'");
    target.numHospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.team_layout, "field 'temLayout'");
    target.temLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_more_doctor_artical, "field 'rlMoreArticle'");
    // The article and consult footers are LinearLayouts even though their field names begin with
    // rl; the fragment hides each together with its list.
    target.rlMoreArticle = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_more_doctor_consult, "field 'rlMoreConsult'");
    target.rlMoreConsult = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_title, "field 'tvHotlineTitle'");
    target.tvHotlineTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_tag_1, "field 'tvHotlineTag1'");
    target.tvHotlineTag1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_tag_2, "field 'tvHotlineTag2'");
    target.tvHotlineTag2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_content, "field 'tvHotlineContent'");
    target.tvHotlineContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hotline_item, "field 'llHotlineItem' and method 'onClick'");
    target.llHotlineItem = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFamilyDoctorTip, "field 'mTvFamilyDoctorTip'");
    target.mTvFamilyDoctorTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_family_doctor, "field 'mTvFamilyDoctorNum'");
    target.mTvFamilyDoctorNum = (android.widget.TextView) view;
    // The family doctor and surgery order buttons get no listener here; the fragment sets their
    // click handling in code each time a record is loaded.
    view = finder.findRequiredView(source, R.id.btn_buy_family_doctor, "field 'mBtnFamilyDoctorBuy'");
    target.mBtnFamilyDoctorBuy = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.rl_familydoctor_service, "field 'mRlFamilyDoctorService'");
    target.mRlFamilyDoctorService = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tvOrderTip, "field 'tvOrderTip'");
    target.tvOrderTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num_order_doctor, "field 'tv_num_order_doctor'");
    target.tv_num_order_doctor = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_order_doctor, "field 'btn_order_doctor'");
    target.btn_order_doctor = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.rl_order_service, "field 'rl_order_service'");
    target.rl_order_service = (android.widget.RelativeLayout) view;
    // This card is also routed to onClick, where ClickUtils.isFastClick adds a second fast-click
    // check on top of the debouncing.
    view = finder.findRequiredView(source, R.id.ll_speed_consult, "field 'llSpeedConsult' and method 'onClick'");
    target.llSpeedConsult = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_card_title, "field 'tvCardTitle'");
    target.tvCardTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
    target.ivDoctorAvatar = (com.selvotec.libs.widgets.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_facult_name, "field 'tvFacultName'");
    target.tvFacultName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_consult_status, "field 'tvSppedConsultStatus'");
    target.tvSppedConsultStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_consult_num, "field 'tvSppedConsultNum'");
    target.tvSppedConsultNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_speed_consult_tag, "field 'tvSpeedConsultTag'");
    target.tvSpeedConsultTag = (android.widget.TextView) view;
    // The last four ids are bound for clicks only; no field holds them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_suit_doctor, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_article, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_suit_hospital, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_consult, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(DiseaseMessageInfoFragment target) {
    // Each field set in inject is nulled here, so async callbacks that arrive later see null views
    // and have to check before touching them. The listeners stay on the views themselves.
    target.back = null;
    target.title = null;
    target.mIvCollect = null;
    target.ivShare = null;
    target.mBannerView = null;
    target.rlDieaseDetail = null;
    target.tvDiseaseDetail = null;
    target.aboutConsult = null;
    target.moreConsult = null;
    target.moreArticle = null;
    target.aboutArticle = null;
    target.xlvConsult = null;
    target.xlvArticle = null;
    target.numConsult = null;
    target.numArticle = null;
    target.numDoctor = null;
    target.numHospital = null;
    target.temLayout = null;
    target.rlMoreArticle = null;
    target.rlMoreConsult = null;
    target.tvHotlineTitle = null;
    target.tvHotlineTag1 = null;
    target.tvHotlineTag2 = null;
    target.tvHotlineContent = null;
    target.llHotlineItem = null;
    target.mTvFamilyDoctorTip = null;
    target.mTvFamilyDoctorNum = null;
    target.mBtnFamilyDoctorBuy = null;
    target.mRlFamilyDoctorService = null;
    target.tvOrderTip = null;
    target.tv_num_order_doctor = null;
    target.btn_order_doctor = null;
    target.rl_order_service = null;
    target.llSpeedConsult = null;
    target.tvCardTitle = null;
    target.ivDoctorAvatar = null;
    target.tvHospitalName = null;
    target.tvFacultName = null;
    target.tvDoctorInfo = null;
    target.tvSppedConsultStatus = null;
    target.tvSppedConsultNum = null;
    target.tvSpeedConsultTag = null;
  }
}
