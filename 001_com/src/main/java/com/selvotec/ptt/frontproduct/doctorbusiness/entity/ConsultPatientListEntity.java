package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ConsultPatientListEntity extends ResponseEntity implements Serializable {
    public Content content;
    public PageInfo pageInfo;

    public static class PatientListItem implements Serializable {
        public String name;
        public String address;
        public String status;
        public String time;
        public boolean empty;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public boolean isEmpty() {
            return empty;
        }
    }

    public static class PageInfo implements Serializable {
        public String pageCount;
        public String recordCount;
    }

    public static class Content implements Serializable {
        public List<PatientListItem> patientList;

        public List<PatientListItem> getPatientList() {
            return patientList;
        }
    }
}
