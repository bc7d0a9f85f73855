/*
 * Response model for a conversation list, with everything nested under one content field. Content
 * carries the send status, refuse reason, invite-button flag and three lists: spaces, patients and
 * posts. Each post may carry a list of images and a single sound entry, and which fields are
 * filled depends on its postType. All values are kept as strings, so numeric flags such as
 * inviteBtnStatus must be compared as text.
 */
package com.selvotec.prehospital.drgroup.conversation;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class ConversationMyItem extends ResponseData {
    public Content content;


    /**
     * These are non-static inner classes, so creating one by hand needs an enclosing
     * ConversationMyItem instance.
     */
    public class ImgUrlArr {
        public String bigUrl;          //：大图url
        public String smallUrl;             //：缩略图url
        public String attachmentId;                     //：图片ID
    }

    public class SoundUrlArr {
        public String soundUrl;             //：语音url
        public String soundTime;          //：语音时长
        public String attachmentId;                     //：语音ID
    }

    public class SpaceArr {
        public String spaceId;// ：健康空间id
        public String name;// ：健康空间名称
        public String headImgUrl;// ：健康空间头像url
        public String hospitalName;// ：所属医院名称
        public String faculty;// ：所属科室
    }

    public class PatientArr {
        public String mobile;// ：提交申请手机号
        public String province;// ：省
        public String city;// ：市
        public String patientId;// ：申请人id
        public String name;// ：申请者姓名
        public String sex;//  ：性别
        public String age;// ：年龄
        public String headImgUrl;// ：头像url
    }

    public class PostArr {
        public String postId;// ：动态id(申请单申请表id)
        public String postType;// 动态类型 condition:申请单申请、dialogue:对话
        public String roleId;// 操作者id(poatType为condition,roleId为申请者id,否则为病友id)
        public String roleType;// 操作者类型 space:健康空间、patient:用户、病友
        public String diseaseName;// 疾病名称(poatType为condition)
        public String content;// 动态主体内容(poatType为dialogue)
        public String ctime;// 申请单申请提交时间
        public ArrayList<ImgUrlArr> imgUrlArr;//图片信息(poatType为dialogue)
        public SoundUrlArr soundUrlArr;//语音信息(poatType为dialogue)

    }

    public class Content {
        public String status;// 发送对话状态
        public String refuseReason;// ：拒绝理由
        public String inviteBtnStatus;// ：是否提示发送申请（0：隐藏发送申请按钮，1：显示按钮）
        public ArrayList<SpaceArr> spaceArr;
        public ArrayList<PatientArr> patientArr;
        public ArrayList<PostArr> postArr;

    }
}
