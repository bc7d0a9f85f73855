package com.selvotec.biz.privatehospital;

import java.util.List;

/**
 * One patient's comment on a doctor's clinic: who and when, and its parts (contentType "1" and
 * "2" are the parts shown folded to a few lines). total is the number of comments the doctor has.
 */
public class Comment {
    public String patientName;
    public String commentTime;
    public String total;
    public List<FirstComment> firstComment;
    public List<FirstComment> commentInfo;

    public static class FirstComment {
        public String contentTitle;
        public String contentDesc;
        public String contentType;
    }
}
