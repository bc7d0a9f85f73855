/*
 * Binds the views of a CouponDialog to its public fields and later clears them. inject looks up
 * each of sixteen ids in the source object through the ButterKnife finder, casts each result to
 * the field's declared type and stores it on the target. reset sets the same sixteen fields back
 * to null. inject has to run after the layout holding these ids exists, and any field read after
 * reset is null.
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

public class CouponDialog$$ViewInjector {
    /**
     * The source must contain every id. findRequiredView fails with an error naming the quoted
     * field when an id is missing. The cast fails if the view in the layout is not of the expected
     * type, such as a plain TextView under iv_image. The four layout_ fields keep the plain View
     * type, so no cast applies to them.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.coupon.widget.CouponDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.layout_have_coupon, "field 'layoutHaveCoupon'");
        target.layoutHaveCoupon = view;
        view = finder.findRequiredView(source, R.id.btn_get_coupon, "field 'btnGetCoupon'");
        target.btnGetCoupon = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tvSurplus'");
        target.tvSurplus = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_have_no_coupon, "field 'layoutHaveNoCoupon'");
        target.layoutHaveNoCoupon = view;
        view = finder.findRequiredView(source, R.id.btn_goto_tel_service, "field 'btnGotoTelService'");
        target.btnGotoTelService = (Button) view;
        view = finder.findRequiredView(source, R.id.layout_get_coupon_success, "field 'layoutGetCouponSuccess'");
        target.layoutGetCouponSuccess = view;
        view = finder.findRequiredView(source, R.id.tv_get_coupon_success_hint, "field 'tvGetCouopnSuccesHint'");
        target.tvGetCouopnSuccesHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_coupon_info, "field 'layoutCouponInfo'");
        target.layoutCouponInfo = view;
        view = finder.findRequiredView(source, R.id.tv_money_sign, "field 'tvMoneySign'");
        target.tvMoneySign = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
        target.tvCouponMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
        target.tvCouponName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_ico_phone, "field 'ivIcoPhone'");
        target.ivIcoPhone = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'");
        target.tvCouponDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_goto_tel_service2, "field 'btnGotoTelService2'");
        target.btnGotoTelService2 = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = (ImageButton) view;
    }

    /**
     * Drops every reference that inject set, so the target no longer holds the inflated views;
     * code that touches one of these fields afterwards gets null.
     */
    public static void reset(com.selvotec.biz.coupon.widget.CouponDialog target) {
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
