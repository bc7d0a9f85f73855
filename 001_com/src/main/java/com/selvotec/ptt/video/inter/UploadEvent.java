/*
 * Event that carries either a recorded video's file path, optionally with its duration, or a
 * history video entity; getData returns only the path.
 */
package com.selvotec.ptt.video.inter;

import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.ptt.video.VideoHistoryListActivity;

public class UploadEvent implements IBaseEvent<String>{

    private String filePath;
    
    public int duation;
    
    public VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity;
    
    
    public UploadEvent(String path){
        this.filePath = path;
    }

    public UploadEvent(String path, int duation){
        this.filePath = path;
        this.duation = duation;
    }
    
    /**
     * filePath stays null here, so getData returns null for events built from an entity.
     */
    public UploadEvent(VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity){
        this.videoEntity = videoEntity;
    }
    
    
    @Override
    public String getData() {
        return filePath;
    }

}
