/*
 * Renders one PhotoEntity as an image in a horizontal adapter list and reports taps by position.
 * bindData stores the entity and the position and loads the image through the shared image helper.
 * A tap on the image calls the IPhotoAdapterItem given to the constructor with the last bound
 * position.
 */
package com.selvotec.android.base.components.resource.photoRes;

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
	@InjectView(R.id.iv_item_photo)
	View iv_item_photo;
	/**
	 * Updated on every bindData, so a recycled item reports the position it currently shows.
	 */
	private int position;
	PhotoEntity photoEntity;

	@Override
	public int getItemLayout() {
		return R.layout.ptt_item_photo_adapter;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(PhotoEntity baseEntity, int position) {
		photoEntity = baseEntity;
		this.position = position;
		// Source preference is local file url first, then thumbnailUrl, then net_url; with none
		// set the image is cleared, so a recycled item does not show the previous photo.
		if (StringUtils.isNotEmpty(baseEntity.url)) {
			// A local url is loaded as a File; the two network sources fall back to the load-fail
			// drawable.
			HelperFactory.getInstance().getImaghelper()
					.load((ImageView) iv_item_photo, new File(baseEntity.url));
		} else if(StringUtils.isNotEmpty(baseEntity.thumbnailUrl)){
			HelperFactory.getInstance().getImaghelper()
					.load(baseEntity.thumbnailUrl, (ImageView) iv_item_photo, R.drawable.ptt_treat_diary_load_fail_default);
		}else if(StringUtils.isNotEmpty(baseEntity.net_url)){
			HelperFactory.getInstance().getImaghelper()
					.load(baseEntity.net_url, (ImageView) iv_item_photo, R.drawable.ptt_treat_diary_load_fail_default);
		} else {
			((ImageView) iv_item_photo).setImageDrawable(null);
		}
	}
	public interface IPhotoAdapterItem {
		void onShowImg(int position);
	}

	private IPhotoAdapterItem iPhotoAdapterItem;

	/**
	 * The listener must not be null, because onShowImg calls it without a check.
	 */
	public PhotoAdapterItem(IPhotoAdapterItem iPhotoAdapterItem) {
		this.iPhotoAdapterItem = iPhotoAdapterItem;
	}

	@OnClick(R.id.iv_item_photo)
	public void onShowImg() {
		iPhotoAdapterItem.onShowImg(position);
	}

}
