package com.selvotec.libs.uploader;

/**
 * The attachments gathered for one submission: the ids of its uploaded pictures, comma-separated.
 */
public class AttachmentOption {
    public String imageAttachmentIds = "";
}
