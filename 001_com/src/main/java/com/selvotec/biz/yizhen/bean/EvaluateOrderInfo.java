package com.selvotec.biz.yizhen.bean;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.yizhen.adapter.ChooseItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What an evaluation screen shows: the order, its doctor, the notices, and the tags offered for
 * each star count.
 */
public class EvaluateOrderInfo extends ResponseEntity {

    public Content content;

    public DoctorInfo getDoctorInfo() {
        return content == null || content.doctorInfo == null ? new DoctorInfo() : content.doctorInfo;
    }

    /**
     * The tags offered for this star count.
     */
    public TagInfo[] getTagInfos(int starNum) {
        List<TagInfo> tags = new ArrayList<>();
        if (content != null && content.tagInfos != null) {
            for (TagInfo tag : content.tagInfos) {
                if (tag.star == starNum) {
                    tags.add(tag);
                }
            }
        }
        return tags.toArray(new TagInfo[tags.size()]);
    }

    public static class Content {
        public String telOrderId;
        public String noticeTitle;
        public String inputNotice;
        public DoctorInfo doctorInfo;
        public List<TagInfo> tagInfos;
    }

    public static class DoctorInfo {
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
    }

    public static class TagInfo extends ChooseItemEntity {
        public String tagId;
        public String tagName;
        public int star;

        @Override
        public String getId() {
            return tagId;
        }

        @Override
        public String getText() {
            return tagName;
        }
    }
}
