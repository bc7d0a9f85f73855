package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class PurchaseServiceEntity extends ResponseEntity implements Serializable {
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        public DoctorInfoBean doctorInfo;
        public List<String> guarantee;
        public List<PurchaseServiceEntity.ContentBean.ServiceBean> service;
        public String isCanUsed;
        public String isSpeedNetCase;
        public String errorMsg;
        public String teamCaseOrderId;

        public DoctorInfoBean getDoctorInfo() {
            return doctorInfo;
        }

        public List<String> getGuarantee() {
            return guarantee;
        }

        public List<PurchaseServiceEntity.ContentBean.ServiceBean> getService() {
            return service;
        }

        public String getIsCanUsed() {
            return isCanUsed;
        }

        public String getIsSpeedNetCase() {
            return isSpeedNetCase;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public static class ServiceBean implements Serializable {
            public String productId;
            public String serviceDef;
            public String hasUnfinishOrder;
            public String isSpeedNetCase;
            public String jumpUrl;
            public String title;
            public String price;
            public boolean netCase;
            public boolean telCase;
            public boolean videoCase;
            public boolean privateDoctorCase;
            public boolean showTag;
            public String productFlag;
            public boolean selectable;
            public boolean selected;
            public String introduce;
            public ArrayList<String> descList;
            public String isGray;
            public String productType;

            public String getProductId() {
                return productId;
            }

            public String getServiceDef() {
                return serviceDef;
            }

            public String getHasUnfinishOrder() {
                return hasUnfinishOrder;
            }

            public String getIsSpeedNetCase() {
                return isSpeedNetCase;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public boolean isNetCase() {
                return netCase;
            }

            public boolean isTelCase() {
                return telCase;
            }

            public boolean isVideoCase() {
                return videoCase;
            }

            public boolean isPrivateDoctorCase() {
                return privateDoctorCase;
            }

            public boolean isShowTag() {
                return showTag;
            }

            public String getProductFlag() {
                return productFlag;
            }

            public boolean isSelectable() {
                return selectable;
            }

            public boolean isSelected() {
                return selected;
            }

            public String getIntroduce() {
                return introduce;
            }

            public ArrayList<String> getDescList() {
                return descList;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getIsGray() {
                return isGray;
            }

            public String getProductType() {
                return productType;
            }

            /**
             * Whether this service is in the same group (same serviceDef) as another.
             */
            public boolean isSameGroup(String otherServiceDef) {
                return serviceDef != null && serviceDef.equals(otherServiceDef);
            }
        }

        public static class DoctorInfoBean implements Serializable {
            public String doctorId;
            public String effect;
            public String isSanJia;
            public String attitude;
            public String educateGrade;
            public String doctorName;
            public String grade;
            public String hospitalName;
            public String hospitalFaculty;
            public String voteCnt;
            public String helpedCnt;
            public String responseRate;
            public String headImgUrl;
            public String isShowConnectRate;
            public String connectRate;
            public String patientEvaluation;
            public String spaceId;

            public String getEffect() {
                return effect;
            }

            public String getIsSanJia() {
                return isSanJia;
            }

            public String getAttitude() {
                return attitude;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getGrade() {
                return grade;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getHospitalFaculty() {
                return hospitalFaculty;
            }

            public String getVoteCnt() {
                return voteCnt;
            }

            public String getHelpedCnt() {
                return helpedCnt;
            }

            public String getResponseRate() {
                return responseRate;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getPatientEvaluation() {
                return patientEvaluation;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getDoctorId() {
                return doctorId;
            }
        }
    }
}
