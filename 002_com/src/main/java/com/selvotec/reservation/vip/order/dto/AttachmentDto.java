/*
 * Turns a patient's attachment list into PhotoEntity objects and reads single attachment fields by
 * index. getAllAttachments and getPhotos run the same loop. Each hands every attachment's
 * thumbnail and full URL to getPhotoEntity, giving one PhotoEntity per attachment in list order.
 * An empty attachment list gives an empty result list.
 */
package com.selvotec.reservation.vip.order.dto;

import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;

import java.util.ArrayList;

public class AttachmentDto {
    public final static int TAG_CONDITION = 17;
    public final static int TAG_TREATEMENT = 18;
    public final static int TAG_MEDICINE = 19;
    public final static int TAG_PATIENT = 20;

    /**
     * Reads the type of the attachment at index position, so position must be a valid index into
     * the patient's attachment list.
     */
    public static String getType(OrderBasicEntity.PatientInfo entity, int photoTag, int position) {
        return entity.getPatientAttachment().get(position).getType();
    }

    /**
     * Calls toString on the attachment's inner HTML value, so that value must not be null here.
     */
    public static String getInnerHtml(OrderBasicEntity.PatientInfo entity, int photoTag, int position) {
        return entity.getPatientAttachment().get(position).getInnerHtml().toString();
    }


    public static ArrayList<PhotoEntity> getAllAttachments(OrderBasicEntity.PatientInfo entity, int photoTag) {
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        // 目前不区分type,直接把所有的附件添加到photos中
        for (int i = 0; i < entity.getPatientAttachment().size(); i++) {
            String thumbnailUrl = entity.getPatientAttachment().get(i).getThumbnailUrl();
            String url = entity.getPatientAttachment().get(i).getUrl();
            photos.add(getPhotoEntity(thumbnailUrl, url));
        }
        return photos;
    }

    public static ArrayList<PhotoEntity> getPhotos(OrderBasicEntity.PatientInfo entity, int photoTag) {
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        // 目前不区分type,直接把所有的附件添加到photos中
        for (int i = 0; i < entity.getPatientAttachment().size(); i++) {
            String thumbnailUrl = entity.getPatientAttachment().get(i).getThumbnailUrl();
            String url = entity.getPatientAttachment().get(i).getUrl();
            photos.add(getPhotoEntity(thumbnailUrl, url));
        }
        return photos;
    }


    /**
     * The thumbnail URL goes to thumbnailUrl and the full URL to net_url; no other PhotoEntity
     * field is set here.
     */
    private static PhotoEntity getPhotoEntity(String thumbnailUrl, String url) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.setThumbnailUrl(thumbnailUrl);
        photoEntity.setNet_url(url);
        return photoEntity;
    }

}
