/*
 * Plain holder pairing a voice attachment id with its duration string.
 */
package com.selvotec.prehospital.drgroup.conversation;

public class AttachmentInfos {
    public String attachmentId;             		//：语音ID
    public String soundMilliSecond;              	//：语音时长
}
