/*
 * Response entity whose content is a single PushEntity object.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.http.ResponseEntity;

public class PushResponseEntity extends ResponseEntity {

    public PushEntity content;
}
