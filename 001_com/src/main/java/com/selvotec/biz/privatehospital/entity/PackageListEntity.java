package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * A treatment package's prices and the clinic times it can be booked at.
 */
public class PackageListEntity extends ResponseData {
    public PackageEntity content;

    public static class PackageEntity {
        public String salePrice;
        public String orgPrice;
        public String dscountAmount;
        public List<AppointmentTimeListEntity.AppointmentTime> wareList;
    }
}
