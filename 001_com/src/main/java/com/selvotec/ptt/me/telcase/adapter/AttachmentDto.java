/*
 * Maps an integer tag to one of four attachment lists held by a SubmitDataEntity and reads from
 * the chosen list. Every public method switches on the tag constants below. A tag outside 17 to 20
 * matches no case: getType and getInnerHtml then return an empty string, and getAllAttachments and
 * getPhotos return null. The two list builders turn each attachment into a PhotoEntity through
 * getPhotoEntity, copying only its thumbnail and full URL. getPhotos also skips entries whose type
 * is not exactly "image", and all methods are static and keep no state.
 */
package com.selvotec.ptt.me.telcase.adapter;

import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

import java.util.ArrayList;

/**
 * Tags are only compared by equality in the switches, so a new tag needs a value distinct from the
 * other three and a case in every method.
 */
public class AttachmentDto
{
    /**
     * 病情描述附件
     */
    public static final int TAG_CONDITION = 17;
    /**
     * 治疗附件
     */
    public static final int TAG_TREATEMENT = 18;
    /**
     * 药品附件
     */
    public static final int TAG_MEDICINE = 19;
    /**
     * 患者附件
     */
    public static final int TAG_PATIENT = 20;

    /**
     * 获得附件类型
     */
    public static String getType(SubmitDataEntity entity, int photoTag, int position)
    {
        // Stays empty when photoTag is none of the four tags, because this switch has no default
        // branch.
        String type = "";
        switch (photoTag)
        {
            case TAG_CONDITION:
                // position indexes the full attachment list for the tag, images and non-images
                // alike, so it must not be taken from the list getPhotos returns. With types
                // image, video, image, the second photo is at position 2 here, not 1.
                type = entity.getConditiondescAttachment().get(position).getType();
                break;
            case TAG_TREATEMENT:
                type = entity.getTreatementAttachment().get(position).getType();
                break;
            case TAG_MEDICINE:
                type = entity.getMedicineAttachment().get(position).getType();
                break;
            case TAG_PATIENT:
                type = entity.getPatientAttachment().get(position).getType();
                break;
        }
        return type;
    }

    /**
     * 获得附件html
     */
    public static String getInnerHtml(SubmitDataEntity entity, int photoTag, int position)
    {
        // Uses the same selection as getType, and the value from getInnerHtml is turned into a
        // String with toString. An unknown tag leaves the result empty.
        String innerHtml = "";
        switch (photoTag)
        {
            case TAG_CONDITION:
                innerHtml = entity.getConditiondescAttachment().get(position).getInnerHtml().toString();
                break;
            case TAG_TREATEMENT:
                innerHtml = entity.getTreatementAttachment().get(position).getInnerHtml().toString();
                break;
            case TAG_MEDICINE:
                innerHtml = entity.getMedicineAttachment().get(position).getInnerHtml().toString();
                break;
            case TAG_PATIENT:
                innerHtml = entity.getPatientAttachment().get(position).getInnerHtml().toString();
                break;
        }
        return innerHtml;
    }

    /**
     * Builds a new list with one PhotoEntity per attachment, in the same order, so index i of the
     * result matches position i in getType and getInnerHtml. A known tag with no attachments gives
     * an empty list, while an unknown tag gives null, so callers must tell the two apart.
     */
    public static ArrayList<PhotoEntity> getAllAttachments(SubmitDataEntity entity, int photoTag)
    {
        ArrayList<PhotoEntity> getAllAttachments;
        switch (photoTag)
        {
            case TAG_CONDITION:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getConditiondescAttachment().size(); i++)
                {
                    String thumbnailUrl = entity.getConditiondescAttachment().get(i).getThumbnailUrl();
                    String url = entity.getConditiondescAttachment().get(i).getUrl();
                    getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                }
                break;
            case TAG_TREATEMENT:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getTreatementAttachment().size(); i++)
                {
                    String thumbnailUrl = entity.getTreatementAttachment().get(i).getThumbnailUrl();
                    String url = entity.getTreatementAttachment().get(i).getUrl();
                    getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                }
                break;
            case TAG_MEDICINE:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getMedicineAttachment().size(); i++)
                {
                    String thumbnailUrl = entity.getMedicineAttachment().get(i).getThumbnailUrl();
                    String url = entity.getMedicineAttachment().get(i).getUrl();
                    getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                }
                break;
            case TAG_PATIENT:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getPatientAttachment().size(); i++)
                {
                    String thumbnailUrl = entity.getPatientAttachment().get(i).getThumbnailUrl();
                    String url = entity.getPatientAttachment().get(i).getUrl();
                    getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                }
                break;
            default:
                getAllAttachments = null;
                break;
        }
        return getAllAttachments;
    }

    /**
     * Works like getAllAttachments but keeps only attachments whose type equals "image",
     * case-sensitively, so indices in the result shift past every skipped entry. For types image,
     * file, image the result holds two entries, built from attachments 0 and 2.
     */
    public static ArrayList<PhotoEntity> getPhotos(SubmitDataEntity entity, int photoTag)
    {
        ArrayList<PhotoEntity> getAllAttachments;
        switch (photoTag)
        {
            case TAG_CONDITION:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getConditiondescAttachment().size(); i++)
                {
                    if (entity.getConditiondescAttachment().get(i).getType().equals("image"))
                    {
                        String thumbnailUrl = entity.getConditiondescAttachment().get(i).getThumbnailUrl();
                        String url = entity.getConditiondescAttachment().get(i).getUrl();
                        getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                    }
                }
                break;
            case TAG_TREATEMENT:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getTreatementAttachment().size(); i++)
                {
                    if (entity.getTreatementAttachment().get(i).getType().equals("image"))
                    {
                        String thumbnailUrl = entity.getTreatementAttachment().get(i).getThumbnailUrl();
                        String url = entity.getTreatementAttachment().get(i).getUrl();
                        getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                    }
                }
                break;
            case TAG_MEDICINE:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getMedicineAttachment().size(); i++)
                {
                    if (entity.getMedicineAttachment().get(i).getType().equals("image"))
                    {
                        String thumbnailUrl = entity.getMedicineAttachment().get(i).getThumbnailUrl();
                        String url = entity.getMedicineAttachment().get(i).getUrl();
                        getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                    }
                }
                break;
            case TAG_PATIENT:
                getAllAttachments = new ArrayList<PhotoEntity>();
                for (int i = 0; i < entity.getPatientAttachment().size(); i++)
                {
                    if (entity.getPatientAttachment().get(i).getType().equals("image"))
                    {
                        String thumbnailUrl = entity.getPatientAttachment().get(i).getThumbnailUrl();
                        String url = entity.getPatientAttachment().get(i).getUrl();
                        getAllAttachments.add(getPhotoEntity(thumbnailUrl, url));
                    }
                }
                break;
            default:
                // Returns null rather than an empty list, as getAllAttachments does for an
                // unrecognised tag.
                getAllAttachments = null;
                break;
        }
        return getAllAttachments;
    }

    /**
     * Sets only the thumbnail URL and, through setNet_url, the full URL. Every other PhotoEntity
     * field keeps whatever the no-argument constructor leaves.
     */
    private static PhotoEntity getPhotoEntity(String thumbnailUrl, String url)
    {
        PhotoEntity entity = new PhotoEntity();
        entity.setThumbnailUrl(thumbnailUrl);
        entity.setNet_url(url);
        return entity;
    }

}
