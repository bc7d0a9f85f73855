package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.event;

/**
 * Posted to put the filter title bar of the online doctor list back to its unselected state.
 */
public class RestoreTitleStateEvent {
}
