package com.selvotec.android.base.components.resource.photoRes.callback;

/**
 * Carries the pager index of the photo to delete, as it was before removal, and the id of the
 * photo grid it belongs to (pageSource), when given.
 */
public class DeletePhotoCallBack {
    int index;
    public String pageSource;
    public DeletePhotoCallBack(int index) {
        this.index = index;
    }

    public DeletePhotoCallBack(int index, String pageSource) {
        this.index = index;
        this.pageSource = pageSource;
    }

    public int getIndex() {

        return index;
    }
}
