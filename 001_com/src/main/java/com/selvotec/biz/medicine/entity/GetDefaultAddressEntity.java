/*
 * Holds a default-address response whose content is an Address.
 */
package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 地址信息
 */
public class GetDefaultAddressEntity extends ResponseData {
    public Address content;
}
