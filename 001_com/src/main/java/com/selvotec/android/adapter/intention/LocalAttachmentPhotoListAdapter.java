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

public class LocalAttachmentPhotoListAdapter extends BaseAdapter {

    private static final String TAG = "adapter.intention;LocalAttachmentPhotoListAdapter";
    private Activity activity;
    private List<String> attachmentIds;
    private Drawable drawable;
    private int mWidth;

    private AsyncImageLoader asyncImageLoader;
    private GridView gridView;

    public LocalAttachmentPhotoListAdapter(Activity activity, List<String> attachmentIds, GridView gridView) {
        this.gridView = gridView;
        this.activity = activity;
        this.attachmentIds = attachmentIds;
        this.asyncImageLoader = new AsyncImageLoader();
        mWidth = AttachmentAdapter.IMAGEVIEW_WIDTH_HEIGHT;
    }

    public LocalAttachmentPhotoListAdapter(Activity activity, List<String> attachmentIds, GridView gridView, int width) {
        this(activity, attachmentIds, gridView);
        // Runs after the delegated constructor, so it replaces the default side length.
        mWidth = width;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid.
        return attachmentIds == null ? 0 : attachmentIds.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        return attachmentIds != null && attachmentIds.size() > position ? attachmentIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // All items share id 0.
        return 0;
    }

    private Drawable getDefaultDrawale() {
        // The placeholder is decoded once and reused for every cell still waiting for its image.
        if (drawable == null) {
            drawable = new BitmapDrawable(BitmapInjector.decodeResource(activity.getResources(), R.drawable.background_attachment, "android.graphics.BitmapFactory", "decodeResource"));
        }
        return drawable;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.new_item_gridview_img_load, null);
        }

        ImageView tImageView = (ImageView) convertView.findViewById(R.id.tv_img);
        ImageView tImageViewDel = (ImageView) convertView.findViewById(R.id.tv_del);
        // The Integer tag never equals a String id, so imageCallback's findViewWithTag cannot
        // match the delete icon by mistake.
        tImageViewDel.setTag(new Integer(position));

        // Set before loading so the callback can locate this image view by the same id.
        tImageView.setTag(attachmentIds.get(position));
        // When this returns null, the placeholder stays until the callback rebinds the cell.
        Drawable cacheDrawable = asyncImageLoader.loadDrawableByImageId(attachmentIds.get(position), imageCallback);
        bindImageView(tImageView, cacheDrawable);

        return convertView;

    }

    private void bindImageView(ImageView iv, Drawable drawable) {
        if (iv != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth);
            iv.setLayoutParams(params);
            // Uses the background rather than the image source, so the picture fills the mWidth
            // square set just above.
            iv.setBackgroundDrawable(drawable == null ? getDefaultDrawale() : drawable);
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
