package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.knowledge.entity.VideoDetailEntity;

import java.util.List;

/**
 * Grid of short videos: cover, title, views and praises.
 */
public class VideoForLikeGridAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final List<VideoDetailEntity> mDatas;

    public VideoForLikeGridAdapter(Activity activity, List<VideoDetailEntity> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public VideoDetailEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_video4like, parent, false);
        }
        VideoDetailEntity videoInfo = getItem(position);
        HelperFactory.getInstance().getImaghelper().load(videoInfo.videoImage,
                (ImageView) convertView.findViewById(R.id.siv_pic), R.drawable.icon_video_fengmian_default);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(videoInfo.videoTitle);
        ((TextView) convertView.findViewById(R.id.tv_look)).setText(videoInfo.hits);
        ((TextView) convertView.findViewById(R.id.tv_like)).setText(videoInfo.praiseCnt);
        return convertView;
    }
}
