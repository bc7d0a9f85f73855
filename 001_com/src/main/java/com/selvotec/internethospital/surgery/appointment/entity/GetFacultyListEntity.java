/*
 * Models a faculty list response as a two-level tree: content holds a list of parent faculties,
 * and each parent holds its own list of child faculties. Getters return the stored list references
 * and setters store the list passed in, so a caller's changes through either one show up in the
 * entity. Every field starts null until it is set.
 */
package com.selvotec.internethospital.surgery.appointment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class GetFacultyListEntity extends ResponseData {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * The list keeps the order in which it was received or set; nothing here sorts it or
         * removes duplicates.
         */
        private List<OperationFacultyInfoBean> operationFacultyInfo;
        public List<OperationFacultyInfoBean> getOperationFacultyInfo() {
            return operationFacultyInfo;
        }

        public void setOperationFacultyInfo(List<OperationFacultyInfoBean> operationFacultyInfo) {
            this.operationFacultyInfo = operationFacultyInfo;
        }

        public static class OperationFacultyInfoBean {
            private String parentFacultyName;
            private String parentFacultyId;
            /**
             * This stays null for a parent whose children were never set, so callers that iterate
             * it need a null check.
             */
            private List<ChildFacultyListBean> childFacultyList;

            public String getParentFacultyName() {
                return parentFacultyName;
            }

            public void setParentFacultyName(String parentFacultyName) {
                this.parentFacultyName = parentFacultyName;
            }

            public String getParentFacultyId() {
                return parentFacultyId;
            }

            public void setParentFacultyId(String parentFacultyId) {
                this.parentFacultyId = parentFacultyId;
            }

            public List<ChildFacultyListBean> getChildFacultyList() {
                return childFacultyList;
            }

            public void setChildFacultyList(List<ChildFacultyListBean> childFacultyList) {
                this.childFacultyList = childFacultyList;
            }

            public static class ChildFacultyListBean {
                private String childFacultyId;
                private String childFacultyName;
                /**
                 * The child has its own parentFacultyName field, separate from the enclosing
                 * parent's field; setting one does not update the other, so the two can differ.
                 */
                private String parentFacultyName;

                public String getChildFacultyId() {
                    return childFacultyId;
                }

                public void setChildFacultyId(String childFacultyId) {
                    this.childFacultyId = childFacultyId;
                }

                public String getChildFacultyName() {
                    return childFacultyName;
                }

                public void setChildFacultyName(String childFacultyName) {
                    this.childFacultyName = childFacultyName;
                }

                public String getParentFacultyName() {
                    return parentFacultyName;
                }

                public void setParentFacultyName(String parentFacultyName) {
                    this.parentFacultyName = parentFacultyName;
                }
            }
        }
    }
}
