package com.selvotec.prehospital.drgroup.conversation;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

/**
 * One conversation post merged with the details of the applicant and the health space. Every field
 * is a string as received, including numeric and flag values.
 */
public class ConversationInfo extends ResponseData {
    public String postId;// 动态id
    public String postType;// 动态类型 申请单申请（condition）、对话（dialogue）
    public String roleId;// 操作人id
    public String roleType;// 操作人对应的类型 健康空间（space）、用户/病友（patient）
    public String diseaseName;// 疾病名称
    public String content;// 动态主体内容
    public String ctime;// 对话创建时间
    public String status;// 对话是否已拒绝

    public String name;// 姓名
    public String sex;//  ：性别
    public String age;// ：年龄
    public String headImgUrl;// ：头像url
    public String mobile;// ：提交申请手机号
    public String province;// ：省
    public String city;// ：市
    public String spaceId;// ：健康空间id
    public String hospitalName;// ：所属医院名称
    public String faculty;// ：所属科室
    public String patientId;// ：申请人id
    /**
     * Compared as the string "0" or "1", not as a number.
     */
    public String inviteBtnStatus;// ：是否提示发送申请（0：隐藏发送申请按钮，1：显示按钮）
    public String refuseReason;// ：拒绝理由


    /**
     * Used with dialogue posts. It may be absent for condition posts.
     */
    public ArrayList<ImgUrlArr> imgUrlArr;
    public SoundUrlArr soundUrlArr;

    public static class ImgUrlArr {
        public String bigUrl;          //：大图url
        public String smallUrl;             //：缩略图url
        public String attachmentId;                     //：图片ID
    }

    public static class SoundUrlArr {
        public String soundUrl;             //：语音url
        public String soundTime;          //：语音时长
        public String attachmentId;                     //：语音ID
    }


}
