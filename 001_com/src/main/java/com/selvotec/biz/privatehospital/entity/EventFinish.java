package com.selvotec.biz.privatehospital.entity;

/**
 * Posted when a patient has been added, so that the patient list under it closes too.
 */
public class EventFinish {
}
