package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.yizhen.adapter.ChooseItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the remote-consultation evaluation shows: the expert, a title, and the tags offered for
 * each star count.
 */
public class RemoteEvaluateOrderInfo extends ResponseEntity {
    public Content content;

    /**
     * The tags offered for this star count.
     */
    public TagInfo[] getTagInfos(int star) {
        List<TagInfo> tags = new ArrayList<>();
        if (content != null && content.starTagList != null) {
            for (TagInfo tag : content.starTagList) {
                if (tag.star == star) {
                    tags.add(tag);
                }
            }
        }
        return tags.toArray(new TagInfo[tags.size()]);
    }

    public static class Content {
        public String titleContent;
        public DoctorInfo doctorInfo;
        public List<TagInfo> starTagList;
    }

    public static class DoctorInfo {
        public String spaceId;
        public String doctorName;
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
