package com.selvotec.ptt.consulting.hospitalmessage.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.collection.CollectionNetRequest;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeFragment;

/**
 * Cancels following a hospital; the fragment passed in must be a HospitalHomeFragment or the casts
 * fail.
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
        if (fragment.getActivity() == null)
        {
            return;
        }
        ((HospitalHomeFragment) fragment).onCollectAPISuccess(true);
    }

    @Override
    public void onRequestError(Fragment fragment, int errorCode, String msg)
    {
        ToastUtil.shortShow(msg);
        ((HospitalHomeFragment) fragment).setCollectClickable(true);
    }
}
