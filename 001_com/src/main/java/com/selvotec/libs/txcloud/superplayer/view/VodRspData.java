package com.selvotec.libs.txcloud.superplayer.view;

/**
 * The video-on-demand information that SuperVideoPlayer hands to onLoadVideoInfo; a player that
 * plays a URL directly loads none.
 */
public class VodRspData {
}
