/*
 * Connects an upload run by UploadResManager to the simpler UploadRequest callbacks of a fragment,
 * and cancels the upload through the manager if it has not finished within a fixed time. The
 * constructor starts the timeout timer at once. Every ending callback (completion, cancel, error)
 * stops the timer and notifies the fragment, while each successful item is reported and followed
 * by a request for the next index.
 */
package com.selvotec.biz.telorder.uitls;

import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadSeeRayPhotoUtil implements UploadResManager.UploadResRequest {

    private ArrayList<BaseEntity> baseEntities;
    private Timer timer;
    private UploadRequest mRequestFragment;

    public UploadSeeRayPhotoUtil(UploadRequest requestFragment, ArrayList<BaseEntity> baseEntities, final UploadResManager urm) {
        this.mRequestFragment = requestFragment;
        this.baseEntities = baseEntities;
        // A Timer runs its task on its own background thread, so the cancel call inside run
        // happens off the main thread.
        timer = new Timer();
        // 设定上传超时的定时任务，三千秒，就是50分钟
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 取消任务
                urm.cancle(UploadSeeRayPhotoUtil.this);
            }
        }, 3000000);

    }


    @Override
    public List<BaseEntity> getResList() {
        return baseEntities;
    }

    @Override
    public String getPatientId() {
        return "0";
    }

    @Override
    public void onProgress(long total, long current) {

    }

    @Override
    public void onResponse(int sequence, List<BaseEntity> list, int startIndex, boolean completed) {
        // An item at startIndex with neither a url nor a server_id ends the run with onComplete,
        // and no onSuccess is sent for it.
        if (list.get(startIndex).url == null && list.get(startIndex).server_id == null) {
            mRequestFragment.onComplete();
            timer.cancel();

        } else {
            mRequestFragment.onSuccess(list, startIndex);
            // Otherwise the item is reported first; for example startIndex 2 with completed false
            // makes the fragment receive onNext(3).
            if (completed) {
                mRequestFragment.onComplete();
                timer.cancel();
            } else {
                mRequestFragment.onNext(startIndex + 1);
            }
        }
    }

    /**
     * Cancel and error both stop the timer and reach the fragment as the same onError, without the
     * code or message.
     */
    @Override
    public void onCancel() {
        timer.cancel();
        mRequestFragment.onError();
    }

    @Override
    public void onError(int code, String msg) {
        timer.cancel();
        mRequestFragment.onError();
    }

    //fragment的接口
    public interface UploadRequest {
        void onComplete();

        void onSuccess(List<BaseEntity> list, int startIndex);

        void onNext(int startIndex);

        void onError();
    }

}
