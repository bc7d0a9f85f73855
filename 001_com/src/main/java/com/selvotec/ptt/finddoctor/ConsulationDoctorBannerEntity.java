/*
 * Holds the reply of the doctor-by-area lookup: a Content with paging figures and a list of
 * doctors, each with zero or more business entries. All paging counts are kept as strings.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ConsulationDoctorBannerEntity extends ResponseData {
    public Content content;
    public class Content{
        public PageInfo pageInfo;
    /**
     * Unlike pageInfo, this field has package-private access, so only code in this package can
     * read it directly.
     */
    List<DoctorInfo> data;
    }

    public class DoctorInfo{
        public String doctorId;
        public String name;
        public String icon;
        public String department;
        public String hospital;
        public String spaceId;
        public List<BusinessInfo> businessInfo;
        public class BusinessInfo{
            public String locationId;
            public String evectionInfo;
        }
    }
    public class PageInfo{
        public String total;
        public String pages;
        public String nowpage;
        public String pagesize;
        public String limit;
    }
}
