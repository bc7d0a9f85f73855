package com.selvotec.biz.pay.entity;

/**
 * The result data that the UnionPay control hands back: "&"-separated fields, the second being
 * "tn=" and the transaction number.
 */
public class UnionVerifyDataEntity {
    public String data;
}
