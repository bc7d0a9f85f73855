package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Result of cancelling a disease subscription; content is 1 on success.
 */
public class DeleteSubDiseaseEntity extends ResponseEntity {

    public int content;
}
