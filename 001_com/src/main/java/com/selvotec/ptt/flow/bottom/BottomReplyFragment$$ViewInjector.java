/*
 * Binds the reply fragment's view fields to the widgets of its inflated layout, and clears them
 * again. inject finds each id through the Butter Knife finder on the given source, casts the view
 * to the field's declared type and stores it on the target. reset sets the same fields back to
 * null. The fragment triggers inject from onViewCreated and reset from onDestroyView through
 * ButterKnife, so these fields hold widgets only between those two calls.
 */
package com.selvotec.ptt.flow.bottom;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.ptt.flow.view.PttWrapViewPager;

// Generated code from Butter Knife. Do not modify!
public class BottomReplyFragment$$ViewInjector {
  /**
   * Each lookup is independent of the others, so their order has no effect. A required lookup
   * fails at once when the id is missing from the source, rather than leaving a null field to
   * surface later. Each cast must match the widget class the layout declares for that id, or a
   * ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.bottom.BottomReplyFragment target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the view can't be found.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_top_banner, "field 'mRlTopBanner'");
    target.mRlTopBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ptt_iv_sound, "field 'mPttIvSound'");
    target.mPttIvSound = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_case_reply_content, "field 'mEtCaseReplyContent'");
    target.mEtCaseReplyContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_case_reply_picture_count_1, "field 'mTvCaseReplyPictureCount1'");
    target.mTvCaseReplyPictureCount1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_case_reply_picture_count_2, "field 'mTvCaseReplyPictureCount2'");
    target.mTvCaseReplyPictureCount2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_case_reply_picture, "field 'mRlCaseReplyPicture'");
    target.mRlCaseReplyPicture = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_call_service_bench, "field 'mIvCallServiceBench'");
    target.mIvCallServiceBench = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_reply_send, "field 'mLlReplySend'");
    target.mLlReplySend = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_photo_more, "field 'mIvPhotoMore'");
    target.mIvPhotoMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hlv_picture_list, "field 'mHlvPictureList'");
    // The layout must use HorizontalListView itself for this id, because the fragment sets an
    // adapter and an item click listener on it through this type.
    target.mHlvPictureList = (HorizontalListView) view;
    view = finder.findRequiredView(source, R.id.rl_photos, "field 'mRlPhotos'");
    target.mRlPhotos = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vg_service_bench, "field 'mVgServiceBench'");
    // The cast needs the custom PttWrapViewPager in the layout, since the fragment passes this
    // pager to its service helper and listens for its page changes.
    target.mVgServiceBench = (PttWrapViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_indicator_first, "field 'mIvIndicatorFirst'");
    target.mIvIndicatorFirst = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_indicator_second, "field 'mIvIndicatorSecond'");
    target.mIvIndicatorSecond = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_indicator, "field 'mLlBottomIndicator'");
    target.mLlBottomIndicator = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cuihuifu, "field 'mTvCuihuifu'");
    target.mTvCuihuifu = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_applyprescription, "field 'mRlApplyPrescrition'");
    target.mRlApplyPrescrition = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_applyprescription, "field 'mTvApplyPrescrition'");
    target.mTvApplyPrescrition = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_orderoperation, "field 'mTvOrderOperation'");
    target.mTvOrderOperation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_orderclinic, "field 'mTvOrderClinic'");
    target.mTvOrderClinic = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_menu, "field 'mLayoutMenu'");
    // Kept as a plain View, so any container class in the layout satisfies the cast; the fragment
    // only toggles its visibility.
    target.mLayoutMenu = (View) view;
    view = finder.findRequiredView(source, R.id.tv_homedoctor, "field 'mTvHomedoctor'");
    target.mTvHomedoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_home_doctor, "field 'mBtnHomedoctor'");
    target.mBtnHomedoctor = (View) view;
    view = finder.findRequiredView(source, R.id.tv_homedoctor_top, "field 'mTvHomedoctorTop'");
    target.mTvHomedoctorTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_homedoctor_invite, "field 'mTvHomedoctorInvite'");
    target.mTvHomedoctorInvite = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_thanks, "field 'mTvSendThanks'");
    target.mTvSendThanks = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_send_thanks, "field 'mFlSendThanks'");
    target.mFlSendThanks = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_send_thanks_top, "field 'mTvSendThanksTop'");
    target.mTvSendThanksTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_telephone_counseling, "field 'mBtnTelephoneCounseling'");
    target.mBtnTelephoneCounseling = (View) view;
    view = finder.findRequiredView(source, R.id.tv_telephone_counseling, "field 'mTvTelephoneCounseling'");
    target.mTvTelephoneCounseling = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_telephone_counseling_invite, "field 'mTvTelephoneCounselingInvite'");
    target.mTvTelephoneCounselingInvite = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_call_top, "field 'mTvTelephoneCallTop'");
    target.mTvTelephoneCallTop = (TextView) view;
    // initBottomMenu walks the children of this layout to decide whether the whole menu row stays
    // visible.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mllBottom'");
    target.mllBottom = (LinearLayout) view;
  }

  /**
   * Drops every widget reference that inject stored, so the fragment keeps nothing from a
   * destroyed view hierarchy. After this call all 35 fields read null, which is why
   * goneServiceAndPicture and setCallServiceToSend check a view for null before touching the
   * others.
   */
  public static void reset(com.selvotec.ptt.flow.bottom.BottomReplyFragment target) {
    target.mTvTip = null;
    target.mIvClose = null;
    target.mRlTopBanner = null;
    target.mPttIvSound = null;
    target.mEtCaseReplyContent = null;
    target.mTvCaseReplyPictureCount1 = null;
    target.mTvCaseReplyPictureCount2 = null;
    target.mRlCaseReplyPicture = null;
    target.mIvCallServiceBench = null;
    target.mLlReplySend = null;
    target.mIvPhotoMore = null;
    target.mHlvPictureList = null;
    target.mRlPhotos = null;
    target.mVgServiceBench = null;
    target.mIvIndicatorFirst = null;
    target.mIvIndicatorSecond = null;
    target.mLlBottomIndicator = null;
    target.mTvCuihuifu = null;
    target.mRlApplyPrescrition = null;
    target.mTvApplyPrescrition = null;
    target.mTvOrderOperation = null;
    target.mTvOrderClinic = null;
    target.mLayoutMenu = null;
    target.mTvHomedoctor = null;
    target.mBtnHomedoctor = null;
    target.mTvHomedoctorTop = null;
    target.mTvHomedoctorInvite = null;
    target.mTvSendThanks = null;
    target.mFlSendThanks = null;
    target.mTvSendThanksTop = null;
    target.mBtnTelephoneCounseling = null;
    target.mTvTelephoneCounseling = null;
    target.mTvTelephoneCounselingInvite = null;
    target.mTvTelephoneCallTop = null;
    target.mllBottom = null;
  }
}
