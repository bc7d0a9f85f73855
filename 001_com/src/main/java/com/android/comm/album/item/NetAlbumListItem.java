/*
 * Adapter row for the network history album. After init binds its views through ButterKnife,
 * bindData ignores the folder's contents: it shows a fixed title, hides the photo count and sets
 * the default album image.
 */
package com.android.comm.album.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.album.bean.PhotoFolder;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class NetAlbumListItem extends AbsAdapterItem<PhotoFolder> {

	@InjectView(R.id.iv_index_album)ImageView mAlbumIndex;
	@InjectView(R.id.tv_album_title)TextView mAlbumTitle;
    @InjectView(R.id.tv_album_photo_count)TextView mAlbumPhotoCounts;
    @Override
	public int getItemLayout() {
		return R.layout.album_list_net_item_layout;
	}

	@Override
	public void init(View contentView) {
	     ButterKnife.inject(this, contentView);
	}

	@Override
    public void bindData(PhotoFolder photoFolder) {
	     // A constant string rather than the folder name, so every row of this type reads the
	     // same.
	     mAlbumTitle.setText("历史上传");
	     mAlbumPhotoCounts.setVisibility(View.GONE);
	     mAlbumIndex.setImageResource(R.drawable.album_default_photo);
    }
}
