package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalServiceInfoEntity extends ResponseEntity implements Serializable {

    public static class FlowInfo implements Serializable {
        public String doctorId;
        public String doctorName;
        public String doctorHeadImage;
        public String hospital;
        public String hospitalFacultyName;
        public String title;
        public String lastPostTime;
    }
}
