package com.selvotec.ptt.knowledge.entity;

import java.io.Serializable;

/**
 * One reader comment shown under an article: who wrote it, when, and the text.
 */
public class CommentEntity implements Serializable {
    public String userName;
    public String time;
    public String content;
}
