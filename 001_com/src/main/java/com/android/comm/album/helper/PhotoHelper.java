/*
 * Converts album Photo beans into PhotoEntity objects, one per input photo and in the same order,
 * for code that works with the base entity type.
 */
package com.android.comm.album.helper;

import com.android.comm.album.bean.Photo;
import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;

public class PhotoHelper {

    public static ArrayList<PhotoEntity> getPhotoEntitiesFormPhotos(ArrayList<Photo> photos){
        ArrayList<PhotoEntity> photoEntities = new ArrayList<>();
        PhotoEntity photoEntity ;
        for (Photo photo : photos) {
            photoEntity = new PhotoEntity();
            // History photos carry a server id and attachment id, and use the thumbnail URL as
            // both thumbnail and net URL, with the local url blanked. Other photos get their file
            // path, and their server fields are set to empty strings.
            if(photo.isHistory()){
                photoEntity.setServer_id(photo.id);
                photoEntity.setThumbnailUrl(photo.thumbnailUrl); 
                photoEntity.setNet_url(photo.thumbnailUrl); 
                photoEntity.realAttachmentId=photo.realAttachmentId;
                photoEntity.setUrl("");
            }else{
                photoEntity.setUrl(photo.path);
                photoEntity.setServer_id("");
                photoEntity.setThumbnailUrl(""); 
                photoEntity.setNet_url(""); 
            }
            photoEntities.add(photoEntity);
        }
        return photoEntities;
    }

}
