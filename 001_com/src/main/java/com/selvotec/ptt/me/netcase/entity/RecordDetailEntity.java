package com.selvotec.ptt.me.netcase.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.telorder.entity.TelOrderDetailNewEntity;

import java.util.ArrayList;

/**
 * The call recordings of a phone consultation: the doctor, the notice shown before listening and
 * the recordings.
 */
public class RecordDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public DoctorInfo doctorInfo;
        public String recordListenNotice;
        public ArrayList<TelOrderDetailNewEntity.Recording> recordsInfo;
    }

    public static class DoctorInfo {
        public String headImageUrl;
        public String name;
        public String grade;
        public String hospital;
        public String hospitalFacultyName;
    }
}
