package com.android.comm.album.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.comm.album.bean.Photo;
import com.selvotec.android.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per photo in the preview: the device's file, or, when previewing a selection that may
 * hold photos from the server, the server's picture.
 */
public class AlbumPreviewAdapter extends PagerAdapter {

    private final Activity mContext;
    private final ArrayList<Photo> mPhotos;
    private final SparseArray<ImageView> mPages = new SparseArray<>();
    private boolean mIsSelectShow = false;

    public AlbumPreviewAdapter(Activity context, ArrayList<Photo> photos) {
        mContext = context;
        mPhotos = photos;
    }

    /** previewing the selection: photos without a file are shown from the server */
    public void setIsSelectShow(boolean isSelectShow) {
        mIsSelectShow = isSelectShow;
    }

    public Photo getCurrentPhoto(int position) {
        return position >= 0 && position < mPhotos.size() ? mPhotos.get(position) : null;
    }

    /** frees the picture of a page that is no longer shown */
    public void release(int position) {
        ImageView page = mPages.get(position);
        if (page != null) {
            page.setImageDrawable(null);
        }
    }

    /** loads the pictures of the pages on screen again, e.g. after a photo was turned */
    public void reLoadPhoto() {
        for (int i = 0; i < mPages.size(); i++) {
            load(mPages.valueAt(i), mPages.keyAt(i));
        }
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mContext);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPages.put(position, page);
        load(page, position);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPages.remove(position);
        container.removeView((View) object);
    }

    private void load(ImageView page, int position) {
        Photo photo = mPhotos.get(position);
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        if (!TextUtils.isEmpty(photo.path)) {
            Picasso.with(mContext).load(new File(photo.path)).resize(width, height).centerInside().onlyScaleDown()
                    .error(R.drawable.icon_photo_wall_default_photo).into(page);
        } else if (mIsSelectShow && !TextUtils.isEmpty(photo.thumbnailUrl)) {
            Picasso.with(mContext).load(photo.thumbnailUrl)
                    .error(R.drawable.icon_photo_wall_default_photo).into(page);
        } else {
            page.setImageResource(R.drawable.icon_photo_wall_default_photo);
        }
    }
}
