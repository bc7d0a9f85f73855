package com.selvotec.knowledge.entity;

import java.io.Serializable;

/**
 * One user comment under an article.
 */
public class CommentEntity implements Serializable {
    public String userName;
    public String time;
    public String content;
}
