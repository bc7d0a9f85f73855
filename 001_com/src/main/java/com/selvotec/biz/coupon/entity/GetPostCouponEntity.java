/*
 * Reply wrapper whose content reuses PostCouponInfoEntity's TicketInfo shape.
 */
package com.selvotec.biz.coupon.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetPostCouponEntity extends ResponseData {
    public PostCouponInfoEntity.TicketInfo content;
}
