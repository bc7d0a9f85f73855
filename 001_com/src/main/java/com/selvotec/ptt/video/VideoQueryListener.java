/*
 * Forwards the finished VideosHelper query result to VideoListFragment.onSuccess, which itself
 * checks whether the fragment can still use it.
 */
package com.selvotec.ptt.video;

import com.selvotec.ptt.video.utils.VideosHelper;

import java.util.List;

public class VideoQueryListener implements VideosHelper.IVideoQueryListener{
    private VideoListFragment mVideoListFragment;

    public VideoQueryListener(VideoListFragment videoListFragment) {
        mVideoListFragment = videoListFragment;
    }

    @Override
    public void onSuccess(List<VideosHelper.VideoInfo> videoInfos) {
        mVideoListFragment.onSuccess(videoInfos);
    }
}
