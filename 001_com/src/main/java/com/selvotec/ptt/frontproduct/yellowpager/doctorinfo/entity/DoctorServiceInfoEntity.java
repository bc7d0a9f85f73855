package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.libs.router.Router;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DoctorServiceInfoEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Service implements Serializable {
        public String imgUrl;
        public String title;
        public String serviceTip;
        public String serviceType;
        public String routerUrl;
        public SubTitle subTitle;
        public Introduction introduction;
        public ArrayList<Product> products;
    }

    public static class Content implements Serializable {
        public DoctorInfo doctorInfo;
        public ArrayList<String> guarantee;
        public ArrayList<Service> service;
        public VipInfo vipInfo;
        public String patientId;
        public String baseFlowId;
        public String isCanUsed;
        public String errorMsg;

        public String getIsCanUsed() {
            return isCanUsed;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static class DoctorInfo implements Serializable {
        public String spaceId;
        public String headImgUrl;
        public boolean sanjia;
        public String doctorName;
        public String educateGrade;
        public String grade;
        public String hospitalFaculty;
        public String hospitalName;
        public ArrayList<Assistant> members;
        public String doctorId;

        public boolean isSanjia() {
            return sanjia;
        }
    }

    public static class Assistant implements Serializable {
        public String headImgUrl;
        public String doctorName;
        public String grade;
    }

    public static class Product implements Serializable {
        public String title;
        public String price;
        public String productFlag;
        public String vipCompactId;
        public String vipPrice;
        public ArrayList<String> descList;
        public String serviceDef;
        public Router router;
        public String doctorTeamHotId;
        public String teamName;
        public String compactId;
        public String vipBasicProductId;
        public String basicProductId;
    }

    public static class VipInfo implements Serializable {
        public boolean vipUser;
        public String vipJumpUrl;
        public String vipTitle;
        public String vipButtonInfo;

        public boolean isVipUser() {
            return vipUser;
        }
    }

    public static class SubTitle implements Serializable {
        public String title;
        public String extraTitle;
        public String extraColor;
    }

    public static class Introduction implements Serializable {
        public String title;
        public String subTitle;
        public String subTitleColor;
        public Router router;
    }

    public static class Router implements Serializable {
        public String appUrl;
    }
}
