package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * Reply of advice_getAdviceTemplate: the screen title and the praise/complaint entries to pick.
 */
public class PriseComplaintListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String title;
        public ArrayList<PriseItemEntity> items;
    }
}
