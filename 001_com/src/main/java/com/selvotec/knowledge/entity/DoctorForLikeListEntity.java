package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of the followed doctors, with the user's praise and follow counts.
 */
public class DoctorForLikeListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String praiseCnt;
        public String followedCnt;
        public ArrayList<DoctorInfoBasicEntity> doctorList;
    }
}
