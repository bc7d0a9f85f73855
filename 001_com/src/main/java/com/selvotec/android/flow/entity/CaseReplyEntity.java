package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of posting a message in a flow; only its success matters.
 */
public class CaseReplyEntity extends ResponseEntity {
}
