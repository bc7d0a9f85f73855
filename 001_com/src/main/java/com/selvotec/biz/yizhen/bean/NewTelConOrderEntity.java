package com.selvotec.biz.yizhen.bean;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer to a phone-consultation order: its id, the purchase order to pay when there is one,
 * and, when the doctor could not take it, other doctors' spaces to choose from.
 */
public class NewTelConOrderEntity extends ResponseEntity {

    public Content content;

    /**
     * An order that comes back with a purchase order still has to be paid.
     */
    public boolean needPay() {
        return content != null && !TextUtils.isEmpty(content.purchaseOrderId) && !"0".equals(content.purchaseOrderId);
    }

    public static class Content implements Serializable {
        public String id;
        public String purchaseOrderId;
        public List<doctorContent> spaceList;
    }

    public static class doctorContent implements Serializable {
        public String spaceId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String appointmentDesc;
        public String freeDiagnosisScope;
        public String isCanOrder;
        public String isPediatric;
        public String isTCM;
        public boolean isFirstItem;
    }
}
