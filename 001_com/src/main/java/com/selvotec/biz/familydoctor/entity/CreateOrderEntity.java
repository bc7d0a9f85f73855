package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to a family-doctor order creation; no caller reads its content.
 */
public class CreateOrderEntity extends ResponseEntity
{
}
