package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The answer to changing the number a phone consultation calls; only its error code is read.
 */
public class ChangeTelSuccessEntity extends ResponseEntity {
}
