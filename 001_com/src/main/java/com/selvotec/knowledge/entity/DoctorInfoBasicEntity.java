package com.selvotec.knowledge.entity;

/**
 * Doctor shown with a video or in the doctors-you-may-like list; isFollowed is "1" when followed.
 */
public class DoctorInfoBasicEntity {
    public String doctorId;
    public String spaceId;
    public String doctorName;
    public String name;
    public String grade;
    public String hospital;
    public String faculty;
    public String headImgUrl;
    public String isFollowed;
}
