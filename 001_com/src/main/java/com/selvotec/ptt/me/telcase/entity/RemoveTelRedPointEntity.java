package com.selvotec.ptt.me.telcase.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Reply of clearing the red dot of a phone consultation; only its success matters.
 */
public class RemoveTelRedPointEntity extends ResponseData {
}
