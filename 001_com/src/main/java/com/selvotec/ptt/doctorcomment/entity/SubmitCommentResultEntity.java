package com.selvotec.ptt.doctorcomment.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of submitting a comment; only its outcome (errorCode, msg) is read.
 */
public class SubmitCommentResultEntity extends ResponseData {
}
