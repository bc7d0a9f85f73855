package com.selvotec.prehospital.booking.entity;

/**
 * Asks the doctor and faculty lists of one hospital to close so that other hospitals can be seen.
 */
public class SeeOtherHospitalsEvent {
}
