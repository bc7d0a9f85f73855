package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * What the prescription page shows under the prescription: the order, the doctor and whether the
 * buttons are shown ("1") or greyed.
 */
public class GetShowOperateInfoEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String recipeOrderId;
        public String dUrl;
        public String doctorId;
        public String doctorName;
        public String medicineOrderId;
        public String flowId;
        public String isPutGray;
        public String isShowOperate;
        public String orderStatusType;
        public String drugStockMsg;
        public ArrayList<String> boxContentArray;
    }
}
