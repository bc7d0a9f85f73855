package com.selvotec.ptt.frontproduct.doctorsurgery.event;

/**
 * Posted when a surgery order was read, so the red dots are loaded again.
 */
public class RefreshRedPointEvent {
}
