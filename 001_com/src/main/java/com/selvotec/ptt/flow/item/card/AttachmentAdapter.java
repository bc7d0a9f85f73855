/*
 * Shows a list of attachments in a RecyclerView, one item per attachment. Each item shows a
 * thumbnail and, if the attachment has one, its report title; the last item also shows the
 * optional tip text. Tapping a thumbnail acts by attachment type: image opens a picture browser
 * with the converted list and the tapped position, writeReport opens ViewWriteRerportActivity with
 * the whole list, and other shows a toast. Any other type does nothing.
 */
package com.selvotec.ptt.flow.item.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.item.card.write.ViewWriteRerportActivity;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor argument, so callers must pass a
     * non-null list or getItemCount will throw.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachmentEntities = new ArrayList<>();
    private Activity context;
    /**
     * Text shown under the last item only; when null or empty, no tip is shown.
     */
    private String otherTip;

    public AttachmentAdapter(Context context, List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachmentEntities, String otherTip) {
        this.attachmentEntities = attachmentEntities;
        // The context must be an Activity, since it is used to start activities; any other Context
        // throws ClassCastException here.
        this.context = (Activity) context;
        this.otherTip = otherTip;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flowcard_attachment_img, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = attachmentEntities.get(position);

        // Both optional texts are hidden first because RecyclerView reuses holders across
        // positions. Each text is shown again only when its condition holds for this position.
        holder.tvOtherTip.setVisibility(View.GONE);
        holder.tvText.setVisibility(View.GONE);
        HelperFactory.getInstance().getImaghelper().load(attachmentEntity.getTurl(), holder.ivImg, R.drawable.icon_load_fail);
        String title = attachmentEntity.getReportTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText(title);
        }
        // For example, with 3 attachments only position 2 shows the tip, and only when otherTip is
        // non-empty.
        if (position == attachmentEntities.size() - 1 && !TextUtils.isEmpty(otherTip)) {
            holder.tvOtherTip.setVisibility(View.VISIBLE);
            holder.tvOtherTip.setText(otherTip);
        }

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/card/AttachmentAdapter$1", "onClick", "onClick(Landroid/view/View;)V");
                // A switch on a String throws NullPointerException when the type is null.
                switch (attachmentEntity.getType()) {
                    case "image":
                        ArrayList<PhotoEntity> mPhotoEntitys = FlowDetailHelper.getBrowsePicturesEntity(attachmentEntities);
                        //Redmi Note 4 使用旧版图片浏览
                        if (Build.MODEL.equals("Redmi Note 4"))
                            BrowsePicturesActivity.startBrowsePicturesActivity(context, position, mPhotoEntitys);
                        else
                            FlowBrowsePictureActivity.startBrowsePicturesActivity(context, position, mPhotoEntitys);
                        break;
                    case "writeReport":
                        Intent intent = new Intent();
                        intent.setClass(context, ViewWriteRerportActivity.class);
                        intent.putExtra("position", position);
                        // The cast requires the list object to implement Serializable, otherwise
                        // it throws ClassCastException before the intent is sent.
                        intent.putExtra("attachment", (Serializable) attachmentEntities);
                        context.startActivity(intent);
                        break;
                    case "other":
                        ToastUtil.longShow("不支持文件格式");
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return attachmentEntities.size();
    }

    /**
     * The fields are bound in the constructor, so they are set before onBindViewHolder first uses
     * the holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image)
        ImageView ivImg;
        @InjectView(R.id.text)
        TextView tvText;
        @InjectView(R.id.other_tip)
        TextView tvOtherTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
