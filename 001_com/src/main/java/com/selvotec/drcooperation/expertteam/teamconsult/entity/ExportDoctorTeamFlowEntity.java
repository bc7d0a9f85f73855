/*
 * Maps the team consultation flow response: one Content block with order status, price, team,
 * patient, doctor members, case records and a Communication page of posts. The list fragment
 * matches the status constants against Content.status to pick the header banner.
 * Communication.lastPostId and end act as the paging cursor and the no-more-older-posts flag.
 * ForceBottomShade carries an optional banner whose flags are strings, read through its two helper
 * methods.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ExportDoctorTeamFlowEntity extends ResponseData {

    //状态 未支付
    public static final String STATUS_UNPAID = "unpaid";
    //状态 失效
    public static final String STATUS_INVALID = "invalid";
    //状态 取消
    public static final String STATUS_CANCEL = "cancel";
    //状态 问诊进行中
    public static final String STATUS_COMMUNICATION = "communication";
    //状态 已完成
    public static final String STATUS_DONE = "done";
    //状态 停止服务
    public static final String STATUS_STOP_SERVE = "stopServe";
    //状态 app需要升级
    public static final String STATUS_APP_UPDATE = "needUpdate";

    //附件类型  图片
    public static final String PHOTO_TYPE = "1";
    //附件类型 电话
    public static final String TEL_TYPE = "2";
    //附件类型 视频
    public static final String VIDIEO_TYPE = "3";

    public Content content;

    public static class Content {
        public String teamReceptionId;
        public String status;
        public String price;
        public String teamName;
        public String teamId;
        public PatientInfo patientInfo;
        public String helpCount;
        public String doctorMemberCnt;
        public List<DoctorMemberInfos> doctorMemberInfos;
        public List<BingLiInfo> bingLiInfo;
        /**
         * The current page of posts; its lastPostId is sent with the next request, and end "1"
         * marks the page holding the oldest posts.
         */
        public Communication communication;
        public String leaderName;
        public String doctorTeamHotId;
        public String orderId;
        public String orderType;
        public String advisoryType;
        public String tips;
        public String note;
        public ForceBottomShade forceBottomShade;
    }

    public static class ForceBottomShade {
        public String isShow;
        public String buttonType;
        public String tips;

        /**
         * True only for the exact string "1"; TextUtils.equals gives false when isShow is null.
         */
        public boolean isShow() {
            return TextUtils.equals("1", isShow);
        }

        /**
         * Only a buttonType of exactly "update" makes the banner show its update button; any other
         * value, null included, hides it.
         */
        public boolean isShowUpdateButton() {
            return TextUtils.equals("update", buttonType);
        }
    }

    public static class PatientInfo {
        public String patientId;
        public String name;
        public String sex;
        public String age;
    }

    public static class DoctorMemberInfos {
        public String doctorId;
        public String name;
        public String headImage;
        public String spaceId;
    }

    public static class BingLiInfo {
        public String text;
        public List<AttachmentEntity> handWriterAttachments;
        public List<AttachmentEntity> imageAttachments;
        public String isImgPrivate;
    }

    public static class Communication {
        public String lastPostId;
        public String end;
        public List<Posts> posts;
    }


}
