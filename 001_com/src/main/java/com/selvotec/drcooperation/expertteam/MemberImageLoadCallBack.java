/*
 * Image-load callback that holds an index and a tag for subclasses. Its success and error handlers
 * do nothing, so subclasses override only the ones they need and must implement getTag.
 */
package com.selvotec.drcooperation.expertteam;

import android.graphics.Bitmap;

import com.selvotec.android.base.modules.img.ICallBack;

public abstract class MemberImageLoadCallBack implements ICallBack {
    public int index;
    public int tag;
    
    public MemberImageLoadCallBack(int index,int tag){
        this.index = index;
        this.tag = tag;
    }
    
    public abstract int getTag();

    @Override
    public void onSuccess(Bitmap bitmap)
    {
    }

    @Override
    public void onError()
    {
    }
}
