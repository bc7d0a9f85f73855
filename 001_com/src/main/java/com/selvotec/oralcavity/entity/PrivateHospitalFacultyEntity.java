package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The orientations (faculties) a doctor of a private oral clinic can pick.
 */
public class PrivateHospitalFacultyEntity extends ResponseEntity {

    public ArrayList<Faculty> content;

    public static class Faculty {
        public String id;
        public String facultyName;
    }
}
