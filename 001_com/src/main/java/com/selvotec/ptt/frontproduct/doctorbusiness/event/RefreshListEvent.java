package com.selvotec.ptt.frontproduct.doctorbusiness.event;

/**
 * Posted when a consultation order changed, so the order lists are loaded again.
 */
public class RefreshListEvent {
}
