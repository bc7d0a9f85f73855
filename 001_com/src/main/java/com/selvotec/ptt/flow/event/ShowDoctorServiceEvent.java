package com.selvotec.ptt.flow.event;

/**
 * Asks the flow screen to show the doctor's service menu.
 */
public class ShowDoctorServiceEvent {
}
