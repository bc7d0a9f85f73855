package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event;

/**
 * Posted to clear the chosen filter conditions of the doctor lists.
 */
public class ClearFilterConditionEvent {
}
