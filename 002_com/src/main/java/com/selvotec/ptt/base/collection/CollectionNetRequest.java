package com.selvotec.ptt.base.collection;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.base.collection.entity.CollectionEntity;

/**
 * Collects (ADD_API) or uncollects (CANCLE_API) an item: relatedId of the given type (a hospital,
 * faculty, disease, article…); the reply goes to onRequestSuccess or onRequestError.
 */
public abstract class CollectionNetRequest<T extends Fragment> extends AbsAPIRequestNew<T, CollectionEntity> {

    public static final String ADD_API = "article_addBooking";
    public static final String CANCLE_API = "article_cancelBooking";

    private final String mApi;

    /**
     * @param api ADD_API or CANCLE_API
     */
    public CollectionNetRequest(T reference, String relatedId, String type, String api) {
        super(reference);
        mApi = api;
        putParams("relatedId", relatedId);
        putParams("type", type);
    }

    @Override
    public String getApi() {
        return mApi;
    }

    @Override
    public Class<CollectionEntity> getClazz() {
        return CollectionEntity.class;
    }

    @Override
    public void onSuccess(T fragment, CollectionEntity data) {
        onRequestSuccess(fragment, data);
    }

    @Override
    public void onError(T fragment, int errorCode, String msg) {
        onRequestError(fragment, errorCode, msg);
    }

    public abstract void onRequestSuccess(T fragment, CollectionEntity entity);

    public abstract void onRequestError(T fragment, int errorCode, String msg);
}
