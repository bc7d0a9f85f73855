package com.selvotec.ptt.flow.bottom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of the pictures picked for a reply, in a horizontal row: a local file when the
 * picture was just taken or chosen, else its net thumbnail.
 */
public class ImagesHorizontalListViewAdapter extends BaseAdapter {

    private final ArrayList<BaseEntity> entities;
    private final Activity activity;

    public ImagesHorizontalListViewAdapter(ArrayList<BaseEntity> entities, Activity activity) {
        this.entities = entities;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.ptt_item_reply_image, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_reply_image);
        BaseEntity entity = entities.get(position);
        if (entity instanceof PhotoEntity) {
            PhotoEntity photo = (PhotoEntity) entity;
            if (!TextUtils.isEmpty(photo.url)) {
                HelperFactory.getInstance().getImaghelper().load(imageView, new File(photo.url));
            } else if (!TextUtils.isEmpty(photo.thumbnailUrl)) {
                HelperFactory.getInstance().getImaghelper().load(photo.thumbnailUrl, imageView, R.drawable.ptt_item_video_img_default);
            } else {
                HelperFactory.getInstance().getImaghelper().load(photo.net_url, imageView, R.drawable.ptt_item_video_img_default);
            }
        }
        return convertView;
    }
}
