package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.netconsult.entity.NetEntity;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;

import java.io.Serializable;
import java.util.List;

/**
 * 提交求助意向的结果：意向、订单、患者等编号，以及提交后可去往的各个方向（forwardinfo）
 */
public class GetHelpForIntentionEntity extends ResponseData implements Serializable {
    public Content content;
    /** 快速电话咨询要带的患者信息，由客户端填入 */
    public QuicknessPhoneParam quicknessPhoneParam;

    /**
     * 提交结果里有没有“快速电话”（SPEED_TEL）这个方向
     */
    public boolean hasSpeedTelForward() {
        if (content == null || content.forwardinfo == null) {
            return false;
        }
        for (ForwardInfo info : content.forwardinfo) {
            if ("SPEED_TEL".equals(info.forward)) {
                return true;
            }
        }
        return false;
    }

    public class Content implements Serializable {
        public String intentionId;
        public String intentionType;
        public String orderId;
        public String patientId;
        public String spaceId;
        public String subDiseaseId;
        public String diseaseName;
        public String isBookingOpened;
        public String isShowRedPacket;
        public NetEntity net;
        public List<ForwardInfo> forwardinfo;

        public Content(String intentionId, List<ForwardInfo> forwardinfo) {
            this.intentionId = intentionId;
            this.forwardinfo = forwardinfo;
        }
    }

    public static class ForwardInfo implements Serializable {
        public String forward;
        public String mark;
        public String desc;
    }
}
