package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class RestTimeMsgEntity extends ResponseEntity {
    public String content;

    public static class Content implements Serializable {
        public String acceptTime;
        public String stepsArray;
    }
}
