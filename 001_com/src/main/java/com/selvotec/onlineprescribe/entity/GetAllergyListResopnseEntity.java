package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;

import java.util.ArrayList;

/**
 * The allergies the patient entered before.
 */
public class GetAllergyListResopnseEntity extends ResponseEntity {

    public ArrayList<AllergyInfo> content;
}
