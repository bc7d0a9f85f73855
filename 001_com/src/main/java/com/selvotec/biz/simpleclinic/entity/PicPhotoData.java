/*
 * Adapts a list of BaseEntity items to FragmentShowData.IFragmentShowData. getType reports a fixed
 * constant, and initData hands back the list given to the constructor.
 */
package com.selvotec.biz.simpleclinic.entity;

import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PicPhotoData implements FragmentShowData.IFragmentShowData {
    private List<? extends BaseEntity> list;

    public PicPhotoData(ArrayList<? extends BaseEntity> list) {
        this.list = list;
    }

    @Override
    public int getType() {
        return 0xdd01;
    }

    /**
     * Returns the very list object passed to the constructor, cast to ArrayList rather than
     * copied, so changes made by either side are shared.
     */
    @Override
    public ArrayList<BaseEntity> initData() {
        return (ArrayList) list;
    }
}
