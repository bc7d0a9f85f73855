/*
 * Shows one photo in a horizontal list row and relays taps to a host-supplied IPhotoAdapterItem.
 * After init binds the views, bindData stores the entity and toggles the delete view from
 * getShowDeleteBtn. It then sets the image through the shared image helper from a local file, a
 * thumbnail address, or nothing. Taps on the photo or the delete view pass the last bound entity
 * to onShowImg or onDelete.
 */
package com.selvotec.android.base.recording.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class PhotoAdapterItem extends AbsHorizontalAdapterItem<PhotoEntity> {

    public static final String TAG = "PhotoAdapterItem";
    private IPhotoAdapterItem iPhotoAdapterItem;
    /**
     * 单个图像视图
     */
    @InjectView(R.id.iv_item_photo)
    View iv_item_photo;
    @InjectView(R.id.iv_item_photo_delete)
    View iv_item_photo_delete;

    public PhotoAdapterItem(IPhotoAdapterItem mIPhotoAdapterItem) {
        this.iPhotoAdapterItem = mIPhotoAdapterItem;
    }

    /**
     * 阶段一：在{表单布局文件}中的布局文件
     */
    @Override
    public int getItemLayout() {
        return R.layout.a_item_photo_adapter;
    }

    /**
     * 阶段二：初始化控件，和其绑定关系，比如点击事件，按钮之类的
     * {系统回调onCreateViewHolder},随后{系统执行,绑定已经定义好的数据}
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @OnClick(R.id.iv_item_photo_delete)
    public void onDelete(){
        iPhotoAdapterItem.onDelete(photoEntity);
    }

    /**
     * Entity from the latest bindData. Both click handlers hand this exact object to the host.
     */
    PhotoEntity photoEntity;
    /**
     * 阶段三：绑定对应的数据，包括View控件的刷新
     * {系统回调onBindViewHolder}
     *
     * @param photoEntity
     */
    @Override
    public void bindData(PhotoEntity photoEntity, int position) {
        this.photoEntity = photoEntity;
        // Set in both branches on each bind, so the visibility follows the host's current answer
        // rather than a previous entity's.
        if(iPhotoAdapterItem.getShowDeleteBtn()){
            iv_item_photo_delete.setVisibility(View.VISIBLE);
        }else {
            iv_item_photo_delete.setVisibility(View.GONE);
        }
        // The local path takes priority over the thumbnail. With url "a.jpg" and any thumbnailUrl,
        // the file a.jpg is loaded and the thumbnail is ignored. iv_item_photo must be an
        // ImageView in the layout for these casts to succeed.
        if (StringUtils.isNotEmpty(photoEntity.url)) {
            HelperFactory.getInstance().getImaghelper().load((ImageView) iv_item_photo, new File(photoEntity.url));
        } else if (StringUtils.isNotEmpty(photoEntity.thumbnailUrl)) {
            // When both url and thumbnailUrl are empty the image is cleared so a recycled row
            // does not show the previous photo.
            HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, (ImageView) iv_item_photo, R.drawable.ptt_treat_diary_load_fail_default);
        } else {
            ((ImageView) iv_item_photo).setImageDrawable(null);
        }
    }

    @OnClick(R.id.iv_item_photo)
    public void onShowImg(){
        iPhotoAdapterItem.onShowImg(photoEntity);
    }

    public interface IPhotoAdapterItem{
        boolean getShowDeleteBtn();
        void onDelete(PhotoEntity photoEntity);
        void onShowImg(PhotoEntity photoEntity);
    }
}
