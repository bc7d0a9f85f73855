/*
 * Models a response whose content lists doctors, each with image URLs, a team title and a text
 * team flag.
 */
package com.selvotec.gift.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class TeamGiftDoctorListEntity extends ResponseEntity {
    public ArrayList<Doctor> content;

    public static class Doctor {
        public String spaceId;
        public String isTeam;
        public String doctorName;
        public ArrayList<String> imgUrls;
        public String teamTitle;

        /**
         * True only when isTeam is exactly "1"; null or any other text gives false.
         */
        public boolean isTeam() {
            return TextUtils.equals(this.isTeam, "1");
        }
    }
}
