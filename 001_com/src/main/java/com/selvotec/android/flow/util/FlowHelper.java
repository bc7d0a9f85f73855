package com.selvotec.android.flow.util;

import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.flow.entity.TempletEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a flow message's pictures into the entries the picture viewer shows.
 */
public class FlowHelper {

    public static ArrayList<PhotoEntity> getPhotoEntitys(List<TempletEntity.Attachment> attachments) {
        ArrayList<PhotoEntity> list = new ArrayList<>();
        for (TempletEntity.Attachment attachment : attachments) {
            PhotoEntity entity = new PhotoEntity();
            entity.setType(attachment.type);
            entity.setNet_url(attachment.url);
            entity.setThumbnailUrl(attachment.turl);
            list.add(entity);
        }
        return list;
    }
}
