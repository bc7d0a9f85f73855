/*
 * On a tap on the photo, it releases the fragment's PhotoViewAttacher if one was set, then
 * finishes the hosting activity.
 */
package com.selvotec.base.upload_photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoLoadCallback callback;

    PhotoTapFinishListener(PhotoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        if (callback.fragment.mAttacher != null) {
            callback.fragment.mAttacher.cleanup();
        }
        callback.fragment.getActivity().finish();
    }
}
