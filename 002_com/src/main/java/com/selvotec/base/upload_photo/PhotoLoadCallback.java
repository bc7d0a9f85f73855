/*
 * Handles the result of loading a photo into a fragment. On success it stretches the Photo view to
 * fill its parent, shows the bitmap, attaches a PhotoViewAttacher whose tap closes the activity,
 * and hides the progress bar. On error it hides the bar and shows a short toast.
 */
package com.selvotec.base.upload_photo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.selvotec.android.base.modules.img.ICallBack;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadCallback implements ICallBack {
    final ShowphotosActivity.ShowPhotosItemFragment fragment;

    PhotoLoadCallback(ShowphotosActivity.ShowPhotosItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Bitmap entity) {
        FrameLayout.LayoutParams laout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.Photo.setLayoutParams(laout);
        fragment.Photo.setImageBitmap(entity);
        // Each successful load creates a new attacher and stores it on the fragment, so
        // PhotoTapFinishListener can clean it up when the photo is tapped.
        fragment.mAttacher = new PhotoViewAttacher(fragment.Photo);
        fragment.mAttacher.setOnPhotoTapListener(new PhotoTapFinishListener(this));
        fragment.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        fragment.mProgressBar.setVisibility(View.GONE);
        // The progress bar is hidden on both paths, so a failed load does not leave a spinner
        // behind the toast.
        Toast.makeText(fragment.getActivity(), "无法加载图片", Toast.LENGTH_SHORT).show();
    }
}
