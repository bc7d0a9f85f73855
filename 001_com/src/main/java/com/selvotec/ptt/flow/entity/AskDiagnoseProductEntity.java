package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of clinic_getProducts: the doctor, the ratings patients gave, and the services that can be
 * asked for in the flow, each with its products (price, promises, free or not).
 */
public class AskDiagnoseProductEntity extends ResponseData implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private String doctorId;
        private String doctorName;
        private String doctorGrade;
        private String headImgUrl;
        private String commentCount;
        private String paidUserCount;
        private String effect;
        private String attitude;
        private List<ServicesBean> services;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorGrade() {
            return doctorGrade;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getPaidUserCount() {
            return paidUserCount;
        }

        public String getEffect() {
            return effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        public static class ServicesBean implements Serializable {
            private String serviceType;
            private String serviceName;
            private String serviceIntro;
            private List<ProductsBean> products;

            public String getServiceType() {
                return serviceType;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceIntro() {
                return serviceIntro;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean implements Serializable {
                private String productId;
                private String productName;
                private String productType;
                private String cost;
                private String intro;
                private String remark;
                private String isFreeProduct;
                private List<String> promiseLabels;
                /**
                 * The product the user picked in the dialog; not part of the reply.
                 */
                private boolean isSelect;

                public String getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductType() {
                    return productType;
                }

                public String getCost() {
                    return cost;
                }

                public String getIntro() {
                    return intro;
                }

                public String getRemark() {
                    return remark;
                }

                public String getIsFreeProduct() {
                    return isFreeProduct;
                }

                public List<String> getPromiseLabels() {
                    return promiseLabels;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setIsSelect(boolean isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}
