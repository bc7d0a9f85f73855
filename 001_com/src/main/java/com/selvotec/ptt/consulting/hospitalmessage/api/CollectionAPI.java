/*
 * Sends a collection request and reports back to the fragment, which must implement Host for the
 * casts to succeed. Success calls onCollectAPISuccess(false), which tells it apart from
 * CancelCollectionAPI's true. An error toasts the message and re-enables the collect control.
 */
package com.selvotec.ptt.consulting.hospitalmessage.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;

/**
 * 关注医院
 */
public class CollectionAPI extends CollectionNetRequest
{
    /** A hospital home page that follows or stops following its hospital through these requests. */
    public interface Host
    {
        void onCollectAPISuccess(boolean isCancelCollect);

        /**
         * Called with true after a failed request, so the user can try again.
         */
        void setCollectClickable(boolean canClick);
    }

    public CollectionAPI(Fragment reference, String relatedId, String type, String addOrCancle)
    {
        super(reference, relatedId, type, addOrCancle);
    }

    @Override
    public void onRequestSuccess(Fragment fragment, CollectionEntity entity)
    {
        // A detached fragment gets no success callback.
        if (fragment.getActivity() == null)
        {
            return;
        }
        ((Host) fragment).onCollectAPISuccess(false);
    }

    @Override
    public void onRequestError(Fragment fragment, int errorCode, String msg)
    {
        ToastUtil.shortShow(msg);
        ((Host) fragment).setCollectClickable(true);
    }
}
