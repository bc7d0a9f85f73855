package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.coupon.entity.PostCouponInfoEntity;

/**
 * The coupon dialog offered on the phone consultation pages.
 */
public class CouponEntity extends ResponseData {
    public PostCouponInfoEntity content;
}
