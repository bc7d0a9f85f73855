package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorServiceEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Product implements Serializable {
        public String productId;
        public String productName;
        public String productType;
        public String cost;
        public String intro;
        public String remark;
        public String isFreeProduct;
        public String isSelected;
        public boolean canChoose;
        public boolean forNewPatient;
        public String topTitle;
        public ArrayList<String> promiseLabels;
        public boolean freeProduct;

        public boolean isCanChoose() {
            return canChoose;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public boolean isForNewPatient() {
            return forNewPatient;
        }

        public ArrayList<String> getPromiseLabels() {
            return promiseLabels;
        }

        public boolean isFreeProduct() {
            return freeProduct;
        }

        public String getIsSelected() {
            return isSelected;
        }
    }

    public static class Service implements Serializable {
        public String serviceName;
        public String serviceType;
        public String serviceIntro;
        public String isSelected;
        public ArrayList<Product> products;
        public int showProductPromiseLabelsByPosition;

        public ArrayList<Product> getProducts() {
            return products;
        }

        public void setSelected() {
            this.isSelected = "1";
        }
    }

    public static class Content implements Serializable {
        public String choiceTitle;
        public String doctorId;
        public String doctorName;
        public PatientInfo patientInfo;
        public String isPlatformCharge;
        public String platformPrice;
        public String isOpenRecipe;
        public List<Service> services;
        public String headImgUrl;
        public String doctorGrade;
        public String voteCount;
        public String voteCntIn2Years;
        public String paidUserCount;
        public String effect;
        public String attitude;
        public boolean platformCharge;
        public String platformChargeTxt;

        public PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public List<Service> getServices() {
            return services;
        }

        public boolean isPlatformCharge() {
            return platformCharge;
        }
    }

    public static class PatientInfo implements Serializable {
        public String patientName;
        public String patientPhone;
        public String diseaseName;
        public boolean showGestation;
        public String allergy;

        public boolean isShowGestation() {
            return showGestation;
        }
    }
}
