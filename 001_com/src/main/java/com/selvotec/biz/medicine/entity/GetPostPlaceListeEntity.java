package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The places a delivery address can be in.
 */
public class GetPostPlaceListeEntity extends ResponseEntity {
    public ArrayList<Place> content;

    public static class Place implements Serializable {
        public String placeName;
    }
}
