/*
 * A response listing departments, each with an id, a name and a free-place string.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class VipFacultyInfo extends ResponseData {

    public Content content;

    public static class Content {
        public ArrayList<Faculty> departmentList;
    }

    public static class Faculty {
        public String departmentId;
        public String departmentName;
        public String freeNamePlace;

        /**
         * The getters return the name and free-place strings unchanged; departmentId has no getter
         * and is read as a field.
         */
        public String getDepartmentName() {
            return departmentName;
        }

        public String getFreeNamePlace() {
            return freeNamePlace;
        }
    }
}
