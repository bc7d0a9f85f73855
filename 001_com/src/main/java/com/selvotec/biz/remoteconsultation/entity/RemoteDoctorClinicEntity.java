package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class RemoteDoctorClinicEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public List<BookingDetail> bookingDetail;
        public String bookingSpaceName;
        public String completeCnt;
        public String isSanJia;
        public List<RemoteClinicEntity> remoteWay;
        public String serviceFlow;
        public SpaceInfo spaceInfo;

        public static class BookingDetail implements Serializable {
            public String bookingContent;
            public String ctime;
        }

        public static class SpaceInfo implements Serializable {
            public String facultyName;
            public String headImg;
            public String hospitalName;
            public String spaceEducateGrade;
            public String spaceGrade;
            public String spaceName;
        }
    }

    public static class RemoteClinicEntity implements Serializable {
        public String name;
        public String price;
        public String remoteText;
    }
}
