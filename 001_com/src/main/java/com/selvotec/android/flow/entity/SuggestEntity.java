package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Reply of patientbaseflow_complainAndSuggestByBaseFlowId (a complaint or suggestion about a
 * flow); only its success matters.
 */
public class SuggestEntity extends ResponseEntity {
}
