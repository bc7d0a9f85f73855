package com.selvotec.android.vip.bean;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * vipmember_getVipMemberInfoByOrder 的返回：一张VIP服务卡的会员信息、私人医生和医疗请求
 */
public class CardDetailResponseEntity extends ResponseEntity {
    public ResponseContentEntity content;

    public static class ResponseContentEntity {
        public String vipMemberId;
        public String vipMemberOrderId;
        public String sourceType;
        public String onlyIntroUrl;
        public String statusImg;
        public String promptContent;
        public String isHaveQuery;
        public PatientInfo patientInfo;
        public List<MemberInfo> privateMember;
        public List<QueryItem> queryList;
    }

    public static class PatientInfo {
        public String name;
        public String endDate;
        public String product;
    }

    /**
     * type "space" is a private doctor, with a consult flow (baseFlowId when isUseNewService is
     * "1", else caseId).
     */
    public static class MemberInfo {
        public String type;
        public String name;
        public String headImg;
        public String intro;
        public String hospital;
        public String faculty;
        public String isUseNewService;
        public String baseFlowId;
        public String caseId;
        public String isHaveNewMessage;
    }
}
