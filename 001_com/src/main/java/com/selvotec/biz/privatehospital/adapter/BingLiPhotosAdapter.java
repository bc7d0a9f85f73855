/*
 * Shows case attachment thumbnails in a list or grid and opens a full picture browser when one is
 * tapped. Each row loads its thumbnail through the shared image helper. A tap turns the whole
 * attachment list into photo entities and starts the browser at the tapped index.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.biz.privatehospital.entity.FamousDoctorOrderDetailEntity;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

public class BingLiPhotosAdapter extends BaseAdapter {

    private Context context;
    private List<FamousDoctorOrderDetailEntity.AttachmentInfoBean> mAttachmentInfoBeans;

    /**
     * Stores an empty list in place of null, so the adapter then reports zero items rather than
     * failing.
     */
    public BingLiPhotosAdapter(Context context, List<FamousDoctorOrderDetailEntity.AttachmentInfoBean> mImages) {
        this.context = context;
        if (mImages == null) {
            this.mAttachmentInfoBeans = new ArrayList<>();
        } else {
            this.mAttachmentInfoBeans = mImages;
        }
    }


    @Override
    public int getCount() {
        return mAttachmentInfoBeans == null ? 0 : mAttachmentInfoBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mAttachmentInfoBeans == null ? 0 : mAttachmentInfoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a row only when there is no recycled view to reuse, then rebinds the image and
        // click listener on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pic_famous_doctor, null);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.photo);
        HelperFactory.getInstance().getImaghelper().load(mAttachmentInfoBeans.get(position).thumbnailUrl, photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/adapter/BingLiPhotosAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                startPhotoBrowser(mAttachmentInfoBeans, position);
            }
        });
        return convertView;
    }


    /**
     * 打开图浏览器
     */
    private void startPhotoBrowser(List<FamousDoctorOrderDetailEntity.AttachmentInfoBean> mImages, int index) {
        ArrayList<PhotoEntity> entities = new ArrayList<>();
        if (mImages != null) {
            for (FamousDoctorOrderDetailEntity.AttachmentInfoBean attachmentInfoBean : mImages) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.thumbnailUrl = attachmentInfoBean.thumbnailUrl;
                photoEntity.murl = attachmentInfoBean.murl;
                photoEntity.net_url = attachmentInfoBean.url;
                entities.add(photoEntity);
            }
        }
        FlowBrowsePictureActivity.startBrowsePicturesActivity((Activity) context, index, entities);

    }
}
