package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The account's patients (user_getPatientsByUserId) as the newer request stack parses them; the
 * rows are those of PatientEntity.
 */
public class PatientResponsEntity extends ResponseEntity {
    public ArrayList<PatientEntity.PatientList> content;
}
