package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.event;

/**
 * Posted when the my-doctor red dot is to be checked again.
 */
public class MyDoctorRedPointEvent {
}
