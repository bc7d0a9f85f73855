package com.selvotec.android.flow.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selvotec.android.base.async.HelperFactory;

import java.io.File;
import java.util.List;

/**
 * The pictures of a flow message still on this phone (being sent or failed), from their files; a
 * long press tells the row, so a failed message can be deleted.
 */
public class LocalImgAttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<String> mImagePaths;
    private LongClickListener mLongClickListener;

    public LocalImgAttachmentAdapter(Activity activity, List<String> imagePaths) {
        mActivity = activity;
        mImagePaths = imagePaths;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public AttachmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentAdapter.ViewHolder(AttachmentAdapter.newThumbnail(mActivity));
    }

    @Override
    public void onBindViewHolder(AttachmentAdapter.ViewHolder holder, int position) {
        HelperFactory.getInstance().getImaghelper().load(holder.imageView, new File(mImagePaths.get(position)));
        AttachmentAdapter.bindLongClick(holder.imageView, mLongClickListener);
    }

    @Override
    public int getItemCount() {
        return mImagePaths == null ? 0 : mImagePaths.size();
    }
}
