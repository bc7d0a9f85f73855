/*
 * Binds a PhotoEntity into a horizontal list row that shows a single image. bindData records the
 * entity and its row position and loads the image through the shared image helper. The click
 * listener attached once in init reports the stored position to the owner through
 * IPhotoAdapterItem.onShowImg, so a recycled row reports its latest binding.
 */
package com.selvotec.base.upload_photo;

import android.view.View;
import android.widget.ImageView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;

public class PhotoAdapterItem extends AbsHorizontalAdapterItem<PhotoEntity> {
	public static final String TAG = "PhotoAdapterItem";
	View iv_item_photo;
	PhotoEntity photoEntity;
	private int position;
	private IPhotoAdapterItem iPhotoAdapterItem;

	public PhotoAdapterItem(IPhotoAdapterItem _iPhotoAdapterItem) {
		iPhotoAdapterItem = _iPhotoAdapterItem;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_photo_adapter;
	}

	@Override
	public void init(View contentView) {
		iv_item_photo = contentView.findViewById(R.id.iv_item_photo);
		iv_item_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				iPhotoAdapterItem.onShowImg(position);
			}
		});

	}

	@Override
	public void bindData(PhotoEntity _photoEntity, int _position) {
		photoEntity = _photoEntity;
		// This must be updated on every bind because the click listener from init reads this
		// field, not a value captured when the listener was created.
		this.position = _position;

		// A local file path wins over the thumbnail URL; if both are empty the image is cleared,
		// so a recycled view does not keep the previous image.
		if (StringUtils.isNotEmpty(photoEntity.url)) {
			HelperFactory.getInstance().getImaghelper().load((ImageView) iv_item_photo, new File(photoEntity.url));
		} else if (StringUtils.isNotEmpty(photoEntity.thumbnailUrl)) {
			// Remote thumbnails get a fallback drawable for a failed load; local files are loaded
			// without one.
			HelperFactory.getInstance().getImaghelper().load(photoEntity.thumbnailUrl, (ImageView) iv_item_photo, R.drawable.ptt_treat_diary_load_fail_default);
		} else {
			((ImageView) iv_item_photo).setImageDrawable(null);
		}
	}

	public interface IPhotoAdapterItem {
		public void onShowImg(int position);
	}

}
