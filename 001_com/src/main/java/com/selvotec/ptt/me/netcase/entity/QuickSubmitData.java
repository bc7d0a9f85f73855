package com.selvotec.ptt.me.netcase.entity;

import android.text.TextUtils;

import com.selvotec.android.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the quick consultation steps collect before it is sent: the condition, the help hoped
 * for, the patient's phone, the consultation pictures ("checkup") and the proof pictures
 * ("provement"). Pictures already on the server go with the request as attachments; the others
 * are uploaded from their local files after it.
 */
public class QuickSubmitData {
    private static final String TYPE_CHECKUP = "checkup";
    private static final String TYPE_PROVEMENT = "provement";

    public String conditionDesc;
    public String hopeHelp;
    public String patientMobile;
    public ArrayList<BaseEntity> imageList = new ArrayList<BaseEntity>();
    public ArrayList<BaseEntity> uploadProveImageList = new ArrayList<BaseEntity>();

    public ArrayList<String> getUploadImagePathList() {
        return localPaths(imageList);
    }

    public ArrayList<String> getUploadProveImageList() {
        return localPaths(uploadProveImageList);
    }

    public ArrayList<PatientAttachArrayItem> getAttachmentIdsStr() {
        ArrayList<PatientAttachArrayItem> items = new ArrayList<PatientAttachArrayItem>();
        addUploaded(items, imageList, TYPE_CHECKUP);
        addUploaded(items, uploadProveImageList, TYPE_PROVEMENT);
        return items;
    }

    private static ArrayList<String> localPaths(List<BaseEntity> entities) {
        ArrayList<String> paths = new ArrayList<String>();
        for (BaseEntity entity : entities) {
            if (TextUtils.isEmpty(entity.server_id) && !TextUtils.isEmpty(entity.url)) {
                paths.add(entity.url);
            }
        }
        return paths;
    }

    private static void addUploaded(List<PatientAttachArrayItem> items, List<BaseEntity> entities, String type) {
        for (BaseEntity entity : entities) {
            if (!TextUtils.isEmpty(entity.server_id)) {
                items.add(new PatientAttachArrayItem(entity.server_id, type));
            }
        }
    }

    public static class PatientAttachArrayItem {
        public String attachmentId;
        public String type;

        public PatientAttachArrayItem(String attachmentId, String type) {
            this.attachmentId = attachmentId;
            this.type = type;
        }
    }
}
