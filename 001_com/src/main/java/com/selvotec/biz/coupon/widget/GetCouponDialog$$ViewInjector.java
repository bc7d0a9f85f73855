/*
 * Binds the sixteen view fields of a GetCouponDialog to views found in a source object by resource
 * id, and clears them again. inject looks up each required view through the ButterKnife finder and
 * casts it to the field's declared type. reset sets those same fields back to null so the dialog
 * stops holding references to the views.
 */
package com.selvotec.biz.coupon.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class GetCouponDialog$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source
   * instead of leaving a null field. The quoted string names the field so that failure can say
   * which binding is missing. The casts must match the field types declared in GetCouponDialog, or
   * the assignment throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final GetCouponDialog target, Object source) {
    target.ivImage = ((RoundImageView) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"));
    target.layoutHaveCoupon = ((View) finder.findRequiredView(source, R.id.layout_have_coupon, "field 'layoutHaveCoupon'"));
    target.btnGetCoupon = ((Button) finder.findRequiredView(source, R.id.btn_get_coupon, "field 'btnGetCoupon'"));
    target.tvSurplus = ((TextView) finder.findRequiredView(source, R.id.tv_surplus, "field 'tvSurplus'"));
    target.layoutHaveNoCoupon = ((View) finder.findRequiredView(source, R.id.layout_have_no_coupon, "field 'layoutHaveNoCoupon'"));
    target.btnGotoTelService = ((Button) finder.findRequiredView(source, R.id.btn_goto_tel_service, "field 'btnGotoTelService'"));
    target.layoutGetCouponSuccess = ((View) finder.findRequiredView(source, R.id.layout_get_coupon_success, "field 'layoutGetCouponSuccess'"));
    target.tvGetCouopnSuccesHint = ((TextView) finder.findRequiredView(source, R.id.tv_get_coupon_success_hint, "field 'tvGetCouopnSuccesHint'"));
    target.layoutCouponInfo = ((View) finder.findRequiredView(source, R.id.layout_coupon_info, "field 'layoutCouponInfo'"));
    target.tvMoneySign = ((TextView) finder.findRequiredView(source, R.id.tv_money_sign, "field 'tvMoneySign'"));
    target.tvCouponMoney = ((TextView) finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'"));
    target.tvCouponName = ((TextView) finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'"));
    target.ivIcoPhone = ((ImageView) finder.findRequiredView(source, R.id.iv_ico_phone, "field 'ivIcoPhone'"));
    target.tvCouponDesc = ((TextView) finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'"));
    target.btnGotoTelService2 = ((Button) finder.findRequiredView(source, R.id.btn_goto_tel_service2, "field 'btnGotoTelService2'"));
    target.btnClose = ((ImageButton) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'"));
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order. Any field added to inject
   * needs a matching line here, or the dialog keeps a reference to that view.
   */
  public static void reset(GetCouponDialog target) {
    target.ivImage = null;
    target.layoutHaveCoupon = null;
    target.btnGetCoupon = null;
    target.tvSurplus = null;
    target.layoutHaveNoCoupon = null;
    target.btnGotoTelService = null;
    target.layoutGetCouponSuccess = null;
    target.tvGetCouopnSuccesHint = null;
    target.layoutCouponInfo = null;
    target.tvMoneySign = null;
    target.tvCouponMoney = null;
    target.tvCouponName = null;
    target.ivIcoPhone = null;
    target.tvCouponDesc = null;
    target.btnGotoTelService2 = null;
    target.btnClose = null;
  }
}
