/*
 * Fetches the user's earlier photo attachments from the user_getAttachmentListByUserId endpoint
 * and turns each entry into a Photo carrying id, thumbnailUrl and realAttachmentId. A non-empty
 * result is stored in the PhotoStore singleton and then handed to IGetPreviousPhoto, while errors
 * pass through as code and message. Both paths call the listener directly, so it must be set
 * before a response arrives.
 */
package com.android.comm.album.api;

import com.android.comm.album.bean.Photo;
import com.android.comm.album.photostore.PhotoStore;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.PhotosAttachmentEntity;

import java.util.ArrayList;
import java.util.List;

public class GetPreviousPhotoApi extends AbsAPIRequestNew<AbsBaseFragment, PhotosAttachmentEntity> {
    private IGetPreviousPhoto mIGetPreviousPhoto;

    public void setIGetPreviousPhoto(IGetPreviousPhoto IGetPreviousPhoto) {
        mIGetPreviousPhoto = IGetPreviousPhoto;
    }

    public GetPreviousPhotoApi(AbsBaseFragment fragment) {
        super(fragment);
        // Fixed to the first page with up to 500 entries, so entries beyond that count are not
        // fetched.
        putParams("pageId", "1");
        putParams("pageSize", "500");
    }

    @Override
    public Class<PhotosAttachmentEntity> getClazz() {
        return PhotosAttachmentEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getAttachmentListByUserId";// 获取历史照片的 API 接口
    }

    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, PhotosAttachmentEntity data) {
        ArrayList<Photo> netPhotos = new ArrayList<>();
        // Null or empty data still reports success with an empty list, and leaves PhotoStore as it
        // was.
        if (data == null || data.content == null || data.content.size() == 0) {
            mIGetPreviousPhoto.onSuccess(netPhotos);
            return;
        }
        List<PhotosAttachmentEntity.PhotosAttachmentInfo> list = data.content;
        for (PhotosAttachmentEntity.PhotosAttachmentInfo photosAttachmentInfo : list) {
            // path stays null, so isHistory is true when id and thumbnailUrl are both set, and
            // equals compares these photos by thumbnailUrl.
            Photo photo = new Photo();
            photo.id = photosAttachmentInfo.id;
            photo.thumbnailUrl = photosAttachmentInfo.thumbnailUrl;
            photo.realAttachmentId = photosAttachmentInfo.realAttachmentId;
            netPhotos.add(photo);
        }
        // Stored before the listener is told, so PhotoStore already holds this list when the
        // listener runs.
        PhotoStore.getInstance().setNetPhotos(netPhotos);
        mIGetPreviousPhoto.onSuccess(netPhotos);
    }

    @Override
    public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
        mIGetPreviousPhoto.onError(errorCode, msg);
    }

    public interface IGetPreviousPhoto {
        void onSuccess(ArrayList<Photo> netPhotos);

        void onError(int code, String msg);
    }
}
