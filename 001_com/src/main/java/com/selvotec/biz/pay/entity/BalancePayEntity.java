package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Answer of a payment made from the account balance alone; its callers read only the envelope.
 */
public class BalancePayEntity extends ResponseData {
}
