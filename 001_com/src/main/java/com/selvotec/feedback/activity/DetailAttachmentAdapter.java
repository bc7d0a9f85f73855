/*
 * Shows feedback attachments as a list of thumbnail images. Tapping one converts every attachment
 * into a PhotoEntity and opens a full picture browser at the tapped index. Which browser activity
 * is used depends on the device model.
 */
package com.selvotec.feedback.activity;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.feedback.entities.FeedBackDetailEntity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailAttachmentAdapter extends RecyclerView.Adapter<DetailAttachmentAdapter.ViewHolder> {
    private List<FeedBackDetailEntity.Attachment> attachments = new ArrayList<>();
    private Activity context;

    public DetailAttachmentAdapter( Activity context, List<FeedBackDetailEntity.Attachment> attachments) {
        this.context = context;
        // Keeps the caller's list reference, replacing the empty default, so getItemCount and the
        // click handler see whatever that list holds.
        this.attachments = attachments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_feedback, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FeedBackDetailEntity.Attachment attachment = attachments.get(position);

        // Only the thumbnail URL (turl) is loaded here, with icon_load_fail as the fallback
        // drawable. The full-size url is used only by the browser.
        HelperFactory.getInstance().getImaghelper().load(attachment.turl, holder.ivImg, R.drawable.icon_load_fail);

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/activity/DetailAttachmentAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");

                // The photo list is rebuilt from all attachments on every tap. Because it keeps
                // the attachments' order, the position captured at bind time is the index to open
                // in the browser.
                ArrayList<PhotoEntity> mPhotoEntitys = getPhotoEntitys(attachments);
                // this device model uses the plain picture browser
                if(Build.MODEL.equals("Redmi Note 4")){
                    BrowsePicturesActivity.startBrowsePicturesActivity(context,  position,  mPhotoEntitys);
                }else{
                    FlowBrowsePictureActivity.startBrowsePicturesActivity(context,  position,  mPhotoEntitys);
                }
            }
        });
    }

    public ArrayList<PhotoEntity> getPhotoEntitys(List<FeedBackDetailEntity.Attachment> attachments) {
        ArrayList<PhotoEntity> photoEntitys = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            PhotoEntity photoEntity = getPhotoEntity(attachments.get(i));
            photoEntitys.add(photoEntity);
        }
        return photoEntitys;
    }

    /**
     * Copies url into net_url, turl into thumbnailUrl, and murl and size unchanged.
     */
    private static PhotoEntity getPhotoEntity(FeedBackDetailEntity.Attachment attachment) {
        PhotoEntity photoEntity = new PhotoEntity();
        photoEntity.net_url = attachment.url;
        photoEntity.thumbnailUrl = attachment.turl;
        photoEntity.murl = attachment.murl;
        photoEntity.size = attachment.size;
        return photoEntity;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
