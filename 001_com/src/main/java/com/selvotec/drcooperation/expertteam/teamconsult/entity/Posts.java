/*
 * One message in the consultation flow; its type string selects the list row view, and imageArray,
 * note and sound hold optional attached content.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.entity;

import java.util.List;

public class Posts {

    public static final String ASSISTANT = "assistant";
    public String ownerType;
    public String type;
    public String headImage;
    public String dateTime;
    public String name;
    public String postId;
    public String spaceId;
    public String doctorId;
    public String content;
    public String isPrivate;
    public Note note;
    public Sound sound;
    public List<AttachmentEntity> imageArray;

    public boolean isPlay;

    public static class Note {
        public String noteContent;
        public String title;
    }
}
