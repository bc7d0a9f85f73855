package com.selvotec.android.base.modules.upload;

import java.util.List;

public class UploadQueue {

    private UploadQueue mUploadQueue;

    private UploadQueue(){

    }

    /**
     * Returns one cached queue per instance; the listener argument is not stored.
     */
    public UploadQueue getInstance(UploadListener listener){
        if(mUploadQueue==null){
            mUploadQueue = new UploadQueue();
        }
        return mUploadQueue;
    }

    public void addTask(List<UploadEntity> entitys){

    }





    public interface UploadListener{
        public void onSuccess(List<UploadEntity> entity);
        public void onError(int errorCode, String errorMsg);
    }
}
