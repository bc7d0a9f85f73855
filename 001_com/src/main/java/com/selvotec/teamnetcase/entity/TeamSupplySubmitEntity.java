package com.selvotec.teamnetcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Answer to data supplied to a team consultation.
 */
public class TeamSupplySubmitEntity extends ResponseEntity {
}
