/*
 * Sends a collection request for the given related id and type, then reports the outcome to the
 * sending fragment. That fragment must implement CollectionAPI.Host, or the casts throw. Success
 * calls onCollectAPISuccess(true). An error shows the message and makes the collect control
 * clickable again.
 */
package com.selvotec.ptt.consulting.hospitalmessage.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;

/**
 * Cancels following a hospital for the hospital home fragment that sent it.
 */
public class CancelCollectionAPI extends CollectionNetRequest
{
    public CancelCollectionAPI(Fragment reference, String relatedId, String type, String addOrCancle)
    {
        super(reference, relatedId, type, addOrCancle);
    }

    @Override
    public void onRequestSuccess(Fragment fragment, CollectionEntity entity)
    {
        // A reply for a detached fragment is dropped without calling it back.
        if (fragment.getActivity() == null)
        {
            return;
        }
        ((CollectionAPI.Host) fragment).onCollectAPISuccess(true);
    }

    @Override
    public void onRequestError(Fragment fragment, int errorCode, String msg)
    {
        ToastUtil.shortShow(msg);
        ((CollectionAPI.Host) fragment).setCollectClickable(true);
    }
}
