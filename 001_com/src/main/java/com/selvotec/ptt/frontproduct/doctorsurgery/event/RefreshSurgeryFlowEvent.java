package com.selvotec.ptt.frontproduct.doctorsurgery.event;

/**
 * Posted when a surgery order changed, so its conversation is loaded again.
 */
public class RefreshSurgeryFlowEvent {
}
