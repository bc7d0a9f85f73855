package com.selvotec.ptt.frontproduct.insurance.event;

/**
 * Posted when an insurance was chosen, so the conversation is loaded again.
 */
public class RefreshInsuranceFlowEvent {
}
