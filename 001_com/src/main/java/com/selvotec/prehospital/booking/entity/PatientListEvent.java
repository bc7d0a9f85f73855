package com.selvotec.prehospital.booking.entity;

/**
 * Posted when a booking order has been submitted; the patient and booking screens close on it.
 */
public class PatientListEvent {
}
