package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The application the user filled in before, to edit.
 */
public class OralInfoEntity extends ResponseEntity {

    public PrivateApplySubmitEntity content;
}
