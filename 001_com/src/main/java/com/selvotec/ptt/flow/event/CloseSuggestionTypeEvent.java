package com.selvotec.ptt.flow.event;

/**
 * Asks the open suggestion/praise/complaint screens to close once a feedback is done.
 */
public class CloseSuggestionTypeEvent {
}
