/*
 * A response whose content object has no fields, so only the inherited response base carries
 * information.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 判断是否可以预约
 */
public class IsCanOrderEntity extends ResponseData {

    public Content content;

    public class Content {
    }

}
