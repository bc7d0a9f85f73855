/*
 * The tap handler is empty, so tapping a photo loaded through Picasso does nothing, unlike
 * PhotoTapFinishListener, which closes the activity.
 */
package com.selvotec.base.upload_photo;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapNoopListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PicassoAttachCallback callback;

    PhotoTapNoopListener(PicassoAttachCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
    }
}
