package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.base.http.ResponseEntity;

public class PushResponseEntity extends ResponseEntity {

    /**
     * PushEntity is resolved from this package.
     */
    public PushEntity content;
}
