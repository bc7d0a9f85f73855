package com.selvotec.biz.present.entity;

/**
 * A warm heart shown in a case post: its order, name, image and the line telling whom it went to.
 */
public class WarmHeart {
    public String presentOrderId;
    public String name;
    public String nameKey;
    public String content;
    public String warmHeart;
    public String imageUrl;
    public String doctorName;
}
