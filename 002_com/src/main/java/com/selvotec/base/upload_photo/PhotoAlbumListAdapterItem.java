/*
 * Fills one album row with a cover image, the album name and its photo count. bindData treats the
 * entry with id 17 specially; for any other album, it uses the first non-empty image path as the
 * cover.
 */
package com.selvotec.base.upload_photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;

import java.io.File;

/**
 * Adapter For the Album List Listview
 */
public class PhotoAlbumListAdapterItem extends AbsAdapterItem<PhotoUpImageBucketEntity> {

	ImageView mAlbumIndex;
	TextView mAlbumTitle;
	TextView mAlbumPhotoCounts;

	public PhotoAlbumListAdapterItem() {

	}

	@Override
	public int getItemLayout() {
		return R.layout.photo_album_item;
	}

	@Override
	public void init(View contentView) {
		mAlbumIndex = (ImageView)contentView.findViewById(R.id.iv_index_album);
		mAlbumTitle = (TextView)contentView.findViewById(R.id.tv_album_title);
		mAlbumPhotoCounts = (TextView)contentView.findViewById(R.id.tv_album_photo_count);
	}

	@Override
	public void bindData(PhotoUpImageBucketEntity photoUpImageBucketEntity) {
		// 17 marks the "previously uploaded photos" entry
		if(photoUpImageBucketEntity.getId() == 17) {
			// The entry built with id 17 carries a null image list and a count of -1, so this
			// branch shows neither and never calls getImageList.
			mAlbumTitle.setText(photoUpImageBucketEntity.getBucketName());
			mAlbumPhotoCounts.setVisibility(View.GONE);
			mAlbumIndex.setImageResource(R.drawable.ptt_default_photo);
		} else {
			mAlbumTitle.setText(photoUpImageBucketEntity.getBucketName());
			mAlbumPhotoCounts.setText(photoUpImageBucketEntity.getCount() + "");
			// Made visible again because a recycled row may have been hidden by the id-17 branch.
			mAlbumPhotoCounts.setVisibility(View.VISIBLE);

			// Stops at the first usable path; an album with none shows the default photo as its
			// cover.
			mAlbumIndex.setImageResource(R.drawable.ptt_default_photo);
			// Paths are checked in list order, so an album whose first two entries have empty
			// paths uses the third as its cover.
			for (int i = 0; i < photoUpImageBucketEntity.getImageList().size(); i++) {
				if (StringUtils.isNotEmpty(photoUpImageBucketEntity.getImageList().get(i).getPath())) {
					String imagePath = photoUpImageBucketEntity.getImageList().get(i).getPath();
					File file = new File(imagePath);
					HelperFactory.getInstance().getImaghelper().load(mAlbumIndex, file);
					break;
				}
			}
		}
	}
}
