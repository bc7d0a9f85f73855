/*
 * Static helpers for attaching pictures to a post. One path converts the post's BaseEntity list
 * into PhotoEntity objects for the picture browser, and another opens the local album list with
 * the number of images not yet uploaded. A third path shows a count on one of two badge views. The
 * static flags showCamera and showOldPicture are read on every album launch, so changing them
 * affects all later calls.
 */
package com.selvotec.ptt.flow.canreply;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.activity.zase.MyCasePostListActivity;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.components.resource.photoRes.PhotoAlbumListActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 选择附件助手
 */
public class WorkBenchHelper {

    /**
     * Text shown in the second badge when the count is 100 or more.
     */
    public static final String COUNT_MORE = "99+";
    public static final int INT_ZERO = 0;
    public static final int INT_TEN = 10;
    public static final int INT_HUNDRED = 100;
    /*是否显示拍照*/
    public static boolean showCamera = true;
    /*是否显示以前的图片*/
    public static boolean showOldPicture = true;

    /**
     * 将basemodel 类型转成 photoEntity类型
     */
    public static ArrayList<PhotoEntity> TransformToPhotoEntities(
            ArrayList<BaseEntity> mBaseEntities) {
        // Copies only url and net_url into each new PhotoEntity and keeps list order, so an index
        // into mBaseEntities points at the same picture in the result. A null list throws
        // NullPointerException in the loop.
        ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
        PhotoEntity photoEntity = null;
        for (BaseEntity baseEntity : mBaseEntities) {
            photoEntity = new PhotoEntity();
            photoEntity.setUrl(baseEntity.url);
            photoEntity.setNet_url(baseEntity.net_url);
            photoEntities.add(photoEntity);
        }
        return photoEntities;
    }

    /**
     * 跳转到图片查看页
     */
    public static void gotoBrowsePicturesActivity(int position, MyCasePostListActivity mActivity, ArrayList<BaseEntity> mBaseEntities) {
        // position indexes the converted list, which has the same order as mBaseEntities.
        BrowsePicturesActivity.startBrowsePicturesActivity(mActivity, position, TransformToPhotoEntities(mBaseEntities));
    }

    /**
     * 进入到本地相册
     */
    public static void enterToAlbumList(ArrayList<BaseEntity> mBaseEntities, MyCasePostListActivity mActivity) {
        int selectImageCounts = INT_ZERO;

        // A null or empty list opens the album with a count of 0. Both branches pass the same
        // fixed type, limit and flags, and differ only in the count.
        if (mBaseEntities == null || mBaseEntities.size() == 0) {
            PhotoAlbumListActivity.startPhotoAlbumListActivity(mActivity, selectImageCounts, "TYPE_FLOW", 9, showCamera, showOldPicture);
        } else {

            // 只统计尚未上传（无网络地址）的图片
            for (int i = 0; i < mBaseEntities.size(); i++) {
                // StringUtils.isEmpty is true for null or "", so only entries without a network
                // address are counted. For example, three entries where one has net_url set give a
                // count of 2.
                if (StringUtils.isEmpty(mBaseEntities.get(i).net_url)) {
                    selectImageCounts += 1;
                    UtilLog.d(selectImageCounts + "selectImageCounts");
                }
            }

            PhotoAlbumListActivity.startPhotoAlbumListActivity(mActivity, selectImageCounts, "TYPE_FLOW", 9, showCamera, showOldPicture);
        }
    }


    /**
     * 刷新底部左下角附件数量
     */
    public static void refreshAttachmentTip(int  count, TextView mPictureCount1,
    TextView mPictureCount2) {

        // Picks the badge by range: 0 hides both, 1 to 9 use the first view, and 10 to 99 use the
        // second. Anything else falls through to the else branch, so 150 shows "99+".
        if (count == INT_ZERO) {
            mPictureCount1.setVisibility(View.GONE);
            mPictureCount2.setVisibility(View.GONE);
        } else if (count > INT_ZERO && count < INT_TEN) {
            mPictureCount1.setVisibility(View.VISIBLE);
            mPictureCount2.setVisibility(View.GONE);
            // Concatenating with "" turns the int into text. Passing a bare int to setText would
            // be read as a string resource id.
            mPictureCount1.setText("" + count);
        } else if (count >= INT_TEN && count < INT_HUNDRED) {
            mPictureCount1.setVisibility(View.GONE);
            mPictureCount2.setVisibility(View.VISIBLE);
            mPictureCount2.setText("" + count);
        } else {
            mPictureCount1.setVisibility(View.GONE);
            mPictureCount2.setVisibility(View.VISIBLE);
            mPictureCount2.setText(COUNT_MORE);
        }
    }

}
