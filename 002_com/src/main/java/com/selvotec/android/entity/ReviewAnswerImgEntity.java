package com.selvotec.android.entity;

import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;

import java.util.ArrayList;

/**
 * A diary question answered with images: the attachment ids, the first of them as flag, and the
 * adapter that shows them.
 */
public class ReviewAnswerImgEntity {
    private String type;
    private String question;
    private ArrayList<String> answer;
    private String flag;
    private LocalAttachmentListAdapter adapter;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<String> answer) {
        this.answer = answer;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public LocalAttachmentListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LocalAttachmentListAdapter adapter) {
        this.adapter = adapter;
    }
}
