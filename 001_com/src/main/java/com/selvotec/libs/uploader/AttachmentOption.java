package com.selvotec.libs.uploader;

import com.selvotec.ptt.flow.AudioRecorderDialog.SayToMemberFirstStepFragment;

import java.util.ArrayList;

/**
 * The attachments gathered for one submission: the ids of its uploaded pictures, comma-separated,
 * and its uploaded voices with their lengths.
 */
public class AttachmentOption {
    public String imageAttachmentIds = "";
    public ArrayList<SayToMemberFirstStepFragment.Voice> voiceAttachments;
}
