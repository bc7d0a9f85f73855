/*
 * Result of submitting a cancellation; the nested Content declares no fields, so content holds no
 * data of its own.
 */
package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 提交取消订单的结果
 */

public class SubmitNetConsultOrderEntity extends ResponseData {
    public Content content;

    public class Content{

    }
}
