package com.selvotec.biz.netconsult.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply that NetConsultServiceFragment shows: the doctor, his online consultation services and the
 * patient's open consultation with him.
 */
public class NetConsultService extends ResponseEntity {
    public Content content;

    /**
     * The patient has used up the free consultations he may ask for.
     */
    public boolean isOverLimit() {
        return content != null && "1".equals(content.isOverLimit);
    }

    public boolean hasUsedFreeService() {
        return content != null && "1".equals(content.hasUsedFreeService);
    }

    public boolean hasFreeService() {
        return content != null && "1".equals(content.hasFreeService);
    }

    /**
     * The patient already consults this doctor.
     */
    public boolean hasRelationship() {
        return content != null && "1".equals(content.hasRelationship);
    }

    public boolean isPayServiceSwitchOn() {
        return content != null && "1".equals(content.isPayServiceSwitchOn);
    }

    public boolean isSelvotecAuth() {
        return content != null && "1".equals(content.isSelvotecAuth);
    }

    public static class Content implements Serializable {
        public String doctorId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String isSanJia;
        public String canShowComment;
        public String effect;
        public String attitude;
        public String voteCnt;
        public String patientName;
        public String payExplain;
        public String promise;
        public String isPlatformCharge;
        public String isOverLimit;
        public String hasUsedFreeService;
        public String hasFreeService;
        public String hasRelationship;
        public String isPayServiceSwitchOn;
        public String isSelvotecAuth;
        public String consultRequirement;
        public String platformChargeTxt;
        public ArrayList<FlowInfo> flowInfo;
        public ArrayList<Service> serviceList;

        public boolean isPlatformCharge() {
            return "1".equals(isPlatformCharge);
        }
    }

    public static class FlowInfo implements Serializable {
        public String flowId;
        public String patientName;
        public String postCnt;
        public String postTime;
    }

    public static class Service implements Serializable {
        public String productId;
        public String name;
        public String cost;
        public String detail;
        public String intro;
        public String isFree;
        public String recomSign;
        public boolean isAvailable = true;
        public boolean isSelected;
        public ArrayList<ServiceLabel> serviceLabelList;

        public boolean isFree() {
            return "1".equals(isFree);
        }
    }

    /**
     * Parcelable, since NetConsultServiceLabelDialog takes the labels as an argument list.
     */
    public static class ServiceLabel implements Parcelable, Serializable {
        public String title;
        public String intro;

        public ServiceLabel() {
        }

        protected ServiceLabel(Parcel in) {
            title = in.readString();
            intro = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(intro);
        }

        public static final Creator<ServiceLabel> CREATOR = new Creator<ServiceLabel>() {
            @Override
            public ServiceLabel createFromParcel(Parcel in) {
                return new ServiceLabel(in);
            }

            @Override
            public ServiceLabel[] newArray(int size) {
                return new ServiceLabel[size];
            }
        };
    }
}
