package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event;

/**
 * Posted when the doctors the patient talks with have changed, so the list is loaded again.
 */
public class InteractionDoctorRefreshEvent {
}
