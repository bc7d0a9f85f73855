/*
 * Shows one square thumbnail per attachment id in a GridView, fetching each image through
 * AsyncImageLoader. getView tags the ImageView with its id, asks the loader for a drawable and
 * binds it at once, showing a lazily decoded placeholder when none comes back. When the loader
 * later calls imageCallback with that id, the callback looks the cell up by tag in the grid and
 * rebinds it. A recycled cell now tagged with another id is not found, so it keeps its own image.
 */
package com.selvotec.android.adapter.intention;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.adapter.attachment.AttachmentAdapter;
import com.selvotec.android.platform.AsyncImageLoader;

import java.util.List;

public class LocalAttachmentListAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> attachmentIds;
    private Drawable drawable;
    private int mWidth;

    private AsyncImageLoader asyncImageLoader;
    private GridView gridView;

    public LocalAttachmentListAdapter(Activity activity, List<String> attachmentIds, GridView gridView) {
        this.gridView = gridView;
        this.activity = activity;
        this.attachmentIds = attachmentIds;
        this.asyncImageLoader = new AsyncImageLoader();
        // Default side length; the four-argument constructor delegates here first and then
        // overwrites it.
        mWidth = AttachmentAdapter.IMAGEVIEW_WIDTH_HEIGHT;
    }

    public LocalAttachmentListAdapter(Activity activity, List<String> attachmentIds, GridView gridView, int width) {
        this(activity, attachmentIds, gridView);
        mWidth = width;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty grid.
        return attachmentIds == null ? 0 : attachmentIds.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null rather than throwing.
        return attachmentIds != null && attachmentIds.size() > position ? attachmentIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    private Drawable getDefaultDrawale() {
        // Decoded only on first need, then shared by every cell that lacks an image.
        if (drawable == null) {
            drawable = new BitmapDrawable(BitmapInjector.decodeResource(activity.getResources(), R.drawable.background_attachment, "android.graphics.BitmapFactory", "decodeResource"));
        }
        return drawable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.new_item_gridview, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
        // The tag must be set before loading, because imageCallback finds this view by the same
        // id.
        imageView.setTag(attachmentIds.get(position));
        // A null result leaves the placeholder showing until imageCallback delivers the image.
        Drawable cacheDrawable = asyncImageLoader.loadDrawableByImageId(attachmentIds.get(position), imageCallback);
        bindImageView(imageView, cacheDrawable);
        return convertView;
    }

    private void bindImageView(ImageView iv, Drawable drawable) {
        if (iv != null) {
            // Forces a square of mWidth pixels, for example width 120 gives 120 by 120, on every
            // bind, including rebinds from the callback.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth);
            iv.setLayoutParams(params);
            iv.setImageDrawable(drawable == null ? getDefaultDrawale() : drawable);
        }
    }

    private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
        public void imageLoaded(Drawable imageDrawable, Object tag) {
            if (gridView != null && tag != null) {
                View view = gridView.findViewWithTag(tag);
                if (view != null) {
                    bindImageView((ImageView) view, imageDrawable);
                }
            }
        }
    };
}
