package com.selvotec.biz.simpleclinic.entity;

/**
 * The content of a simple-clinic push reply (PushResponseEntity); no caller reads its fields.
 */
public class PushEntity {
}
