package com.selvotec.knowledge.entity;

import java.util.ArrayList;

/**
 * A loaded video list handed to the video list screen as JSON: the videos, the one to show first
 * and the next page to load.
 */
public class VideoListBeanEntity {
    public ArrayList<VideoDetailEntity> videoList;
    public int position;
    public int pageId;
}
