/*
 * Holds one shared queue, created on the first getInstance call and reused after that. addTask
 * takes a list of upload entities, and UploadListener declares a success callback and an error
 * callback for uploads.
 */
package com.selvotec.android.base.modules.upload;

import java.util.List;

public class UploadQueue {

    private static UploadQueue mUploadQueue;

    private UploadQueue(){

    }

    /**
     * Returns the single shared queue; the listener argument is not stored.
     */
    public static UploadQueue getInstance(UploadListener listener){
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
