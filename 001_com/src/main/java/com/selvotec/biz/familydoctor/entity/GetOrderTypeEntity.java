package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to familydoctor_getfdOrderType; no caller reads its content.
 */
public class GetOrderTypeEntity extends ResponseEntity
{
}
