package com.selvotec.android.flow.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.List;

/**
 * The pictures of a flow message in a row: a tap opens the viewer at that picture, a long press
 * tells the row (with where it was touched).
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<TempletEntity.Attachment> mAttachments;
    private LongClickListener mLongClickListener;

    public AttachmentAdapter(Activity activity, List<TempletEntity.Attachment> attachments) {
        mActivity = activity;
        mAttachments = attachments;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(newThumbnail(mActivity));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HelperFactory.getInstance().getImaghelper().load(mAttachments.get(position).turl, holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowBrowsePictureActivity.startBrowsePicturesActivity(mActivity, position, FlowHelper.getPhotoEntitys(mAttachments));
            }
        });
        bindLongClick(holder.imageView, mLongClickListener);
    }

    @Override
    public int getItemCount() {
        return mAttachments == null ? 0 : mAttachments.size();
    }

    /**
     * An 80dp square thumbnail with a small gap after it.
     */
    static ImageView newThumbnail(Activity activity) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, activity.getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 16;
        imageView.setLayoutParams(params);
        return imageView;
    }

    static void bindLongClick(View view, final LongClickListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onTouch(event.getRawX(), event.getRawY());
                }
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongClickListener();
                }
                return listener != null;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
