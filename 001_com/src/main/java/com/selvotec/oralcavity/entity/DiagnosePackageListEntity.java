package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A page of oral doctors with their registration packages and disease votes.
 */
public class DiagnosePackageListEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<DoctorListBean> doctorList;
        private PageInfoBean pageInfo;

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public static class PageInfoBean {
            private String pages;

            public String getPages() {
                return pages;
            }
        }

        public static class DoctorListBean {
            /**
             * Whether the row shows all its packages; kept on the row while the list scrolls.
             */
            private boolean isExpand;
            private String doctorId;
            private String name;
            private String icon;
            private String hospital;
            private String department;
            private String grade;
            private String educateGrade;
            private String effectPercent;
            private String attitudePercent;
            private String voteCntIn2Years;
            private String specialize;
            private List<DiseaseVoteListBean> diseaseVoteList;
            private List<RegistrPackageListBean> registrPackageList;

            public String getDoctorId() {
                return doctorId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getHospital() {
                return hospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getGrade() {
                return grade;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public String getEffectPercent() {
                return effectPercent;
            }

            public String getAttitudePercent() {
                return attitudePercent;
            }

            public String getVoteCntIn2Years() {
                return voteCntIn2Years;
            }

            public String getSpecialize() {
                return specialize;
            }

            public List<DiseaseVoteListBean> getDiseaseVoteList() {
                return diseaseVoteList;
            }

            public List<RegistrPackageListBean> getRegistrPackageList() {
                return registrPackageList;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setIsExpand(boolean isExpand) {
                this.isExpand = isExpand;
            }

            public static class DiseaseVoteListBean {
                private String diseaseTag;
                private String voteCnt;

                public String getDiseaseTag() {
                    return diseaseTag;
                }

                public String getVoteCnt() {
                    return voteCnt;
                }
            }

            public static class RegistrPackageListBean {
                private String productId;
                private String packageName;
                private String salePrice;
                private String orgPrice;

                public String getProductId() {
                    return productId;
                }

                public String getPackageName() {
                    return packageName;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getOrgPrice() {
                    return orgPrice;
                }
            }
        }
    }
}
