package com.selvotec.ptt.me.netcase;

/**
 * EventBus event asking the doctor-space question page to close.
 */
public class CloseSpaceQuestionCallBack {
}
