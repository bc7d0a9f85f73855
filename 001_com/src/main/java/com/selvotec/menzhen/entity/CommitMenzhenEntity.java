package com.selvotec.menzhen.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Response of onlineregistration_commitRegistration: the clinic order that was made.
 */
public class CommitMenzhenEntity extends ResponseEntity {
    public ClinicOrderEntity content;
}
