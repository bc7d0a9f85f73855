package com.selvotec.ptt.frontproduct.doctorbusiness.entity;

import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class ConsultOrderDetailInfo implements Serializable {
    public String price;
    public NetList4OrderItem netInfo;
    public DoctorInfo doctorInfo;
    public String helperPhoneNumber;

    public String getPrice() {
        return price;
    }

    public NetList4OrderItem getNetInfo() {
        return netInfo;
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public void setNetInfo(NetList4OrderItem netInfo) {
        this.netInfo = netInfo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public static class DoctorInfo implements Serializable {
        public String headImgUrl;
        public String name;
        public String grade;
        public String educateGrade;
        public String fullGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String doctorId;
        public String spaceId;
        public String isSanJia;
        public String specialize;
    }

    public static class NetList4OrderItem implements Serializable {
        public String netId;
        public String evectionNet;
        public String time;
        public String province;
        public String city;

        public void setNetId(String netId) {
            this.netId = netId;
        }

        public void setEvectionNet(String evectionNet) {
            this.evectionNet = evectionNet;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNetId() {
            return netId;
        }

        public String getEvectionNet() {
            return evectionNet;
        }

        public String getTime() {
            return time;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
