package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of comment_addComment for an added comment; only its outcome (errorCode, msg) is read.
 */
public class CommentAdditionEntity extends ResponseData {
}
