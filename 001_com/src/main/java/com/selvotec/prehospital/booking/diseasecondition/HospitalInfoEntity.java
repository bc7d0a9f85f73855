/*
 * Response model for a hospital list. content.hospitalList holds entries with hospital name,
 * faculty name and id, plus isSelect, a local flag that starts false.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class HospitalInfoEntity extends ResponseData {
    public HospitalList content;

    public class HospitalList {
        public List<HospitalInfo> hospitalList;
    }

    public class HospitalInfo implements Serializable {
        public String hospitalName;
        public String hospitalFacultyName;
        public String hospitalId;
        public boolean isSelect = false; // 用于界面表示是否被选中
    }

}
