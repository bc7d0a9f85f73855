/*
 * Event carrying a list of photo entities plus, depending on the constructor, a source page tag or
 * a numeric id. The field that is not set stays null or 0.
 */
package com.selvotec.android.base.recording.location;

import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.event.IBaseEvent;

import java.util.ArrayList;

public class PhotoCallBack implements IBaseEvent<ArrayList<BaseEntity>> {
    /**
     * Each constructor copies the given photos into this list, so later changes to the caller's
     * list do not reach the event. getData returns this list itself.
     */
    ArrayList<BaseEntity> baseEntities = new ArrayList<>();
    public String pageSource;
    public int id;

    public PhotoCallBack(ArrayList<PhotoEntity> photos){
        baseEntities.addAll(photos);
    }

    /**
     * @param photos
     * @param pageSource  哪个页面发送数据接收这里需要响应
     */
    public PhotoCallBack(ArrayList<PhotoEntity> photos,String pageSource){
        baseEntities.addAll(photos);
        this.pageSource = pageSource;
    }

    public PhotoCallBack(ArrayList<PhotoEntity> photos,int id){
        baseEntities.addAll(photos);
        this.id = id;
    }

    public String getPageSource() {
        return pageSource;
    }


    @Override
    public ArrayList<BaseEntity> getData() {
        return baseEntities;
    }
}
