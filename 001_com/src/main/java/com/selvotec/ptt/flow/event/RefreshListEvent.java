package com.selvotec.ptt.flow.event;

/**
 * Asks the flow screen to reload its list.
 */
public class RefreshListEvent {
}
