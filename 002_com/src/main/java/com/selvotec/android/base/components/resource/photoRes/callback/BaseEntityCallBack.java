/*
 * Carries a list of BaseEntity items as an IBaseEvent: the constructor copies the given elements
 * into its own list, and getData returns that list, so later edits to the caller's list don't
 * reach it.
 */
package com.selvotec.android.base.components.resource.photoRes.callback;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.event.IBaseEvent;

import java.util.ArrayList;

/**
 * 选择照片的回调
 */
public class BaseEntityCallBack implements IBaseEvent<ArrayList<BaseEntity>> {
    ArrayList<BaseEntity> baseEntities = new ArrayList<>();


    public BaseEntityCallBack(ArrayList<BaseEntity> photoEntities) {
        baseEntities.addAll(photoEntities);
    }

    @Override
    public ArrayList<BaseEntity> getData() {
        return baseEntities;
    }
}
