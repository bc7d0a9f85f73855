package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class IntroduceCallBackEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String headImg;
        public String preDoctorText;
        public String spaceText;
    }
}
