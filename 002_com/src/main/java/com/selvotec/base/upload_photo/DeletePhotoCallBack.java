package com.selvotec.base.upload_photo;

/**
 * Carries the pager index of the photo to delete, as it was before removal.
 */
public class DeletePhotoCallBack {
    int index;
    public DeletePhotoCallBack(int index) {
        this.index = index;
    }

    public int getIndex() {

        return index;
    }
}
