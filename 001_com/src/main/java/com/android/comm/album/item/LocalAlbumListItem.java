/*
 * Adapter row for a local photo folder. init binds the three views through ButterKnife, so it must
 * run before bindData. bindData then shows the folder name, a formatted photo count and the folder
 * thumbnail loaded through the shared image helper.
 */
package com.android.comm.album.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.album.bean.PhotoFolder;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;

import java.io.File;

public class LocalAlbumListItem extends AbsAdapterItem<PhotoFolder> {

	/**
	 * Filled by LocalAlbumListItem$$ViewInjector; the fields are package-private so that class can
	 * assign them.
	 */
	@InjectView(R.id.iv_index_album)ImageView mAlbumIndex;
	@InjectView(R.id.tv_album_title)TextView mAlbumTitle;
    @InjectView(R.id.tv_album_photo_count)TextView mAlbumPhotoCounts;
    @Override
	public int getItemLayout() {
		return R.layout.album_list_local_item_layout;
	}

	@Override
	public void init(View contentView) {
	     ButterKnife.inject(this, contentView);
	}

    @Override
    public void bindData(PhotoFolder photoFolder) {
	     mAlbumTitle.setText(photoFolder.name);
	     // The count is formatted into the album_album_photo_count string resource, using the
	     // application context held by HelperFactory.
	     String photoCount = HelperFactory.getInstance().getContext().getString(R.string.album_album_photo_count, photoFolder.getCount());
	     mAlbumPhotoCounts.setText(photoCount);
	     mAlbumPhotoCounts.setVisibility(View.VISIBLE);
	     String path = photoFolder.getAlbumThumbnail();
	     // With no thumbnail, the image view is cleared, since it may still show a
	     // recycled row's image.
	     if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            HelperFactory.getInstance().getImaghelper().load(mAlbumIndex, file);
	     } else {
            mAlbumIndex.setImageDrawable(null);
	     }
    }
}
