/*
 * One attachment's fields, all strings, used in case records and post image lists.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.entity;

public class AttachmentEntity {

    public String murl;
    public String turl;
    public String url;
    public String innerHtml;
    public String size;
    public String type;
    public String attachmentId;
}
