/*
 * After Picasso loads an image, it wraps the fragment's Photo view in a PhotoViewAttacher and
 * stores it on the fragment. A failed load runs the empty onError inherited from EmptyCallback.
 */
package com.selvotec.base.upload_photo;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

class PicassoAttachCallback extends Callback.EmptyCallback {
    final ShowphotosActivity.ShowPhotosItemFragment fragment;

    PicassoAttachCallback(ShowphotosActivity.ShowPhotosItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.mAttacher = new PhotoViewAttacher(fragment.Photo);
        fragment.mAttacher.setOnPhotoTapListener(new PhotoTapNoopListener(this));
    }
}
