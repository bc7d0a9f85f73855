package com.selvotec.shoushudan.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of doctors who take surgery appointments.
 */
public class OprationSearchDoctorEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public ArrayList<OprationDoctorEntity> doctorInfos;
    }
}
