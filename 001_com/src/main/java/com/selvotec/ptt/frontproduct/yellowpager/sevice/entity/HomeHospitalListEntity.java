package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HomeHospitalListEntity extends ResponseEntity implements Serializable {
    public List<Hospital> content;

    public static class Hospital implements Serializable {
        public String onlineHospitalId;
        public String onlineHospitalName;
        public boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
