package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The allergies the patient gave before.
 */
public class AllergyListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<Allergy> allergyList;
    }
}
