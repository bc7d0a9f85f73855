/*
 * Lists the device's albums and routes a tap to either that album's photo grid or the previously
 * uploaded photos screen. loadData asks the shared PhotoUpAlbumHelper for the albums and registers
 * this fragment as the callback. getAlbumList then fills the list and may put a synthetic entry at
 * its head. The host must be a PhotoAlbumListActivity, whose selected count and page source are
 * read on each tap, and setPhotoCount must be called so the limit matches the host's.
 */
package com.selvotec.base.upload_photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumListFragment extends AbsBaseListFragment implements PhotoUpAlbumHelper.GetAlbumList {
	// 相册列表
	private List<PhotoUpImageBucketEntity> mPhotoUpImageBucketEntitys = new ArrayList<PhotoUpImageBucketEntity>();
	/**
	 * Sent as the id extra to the previously uploaded photos screen.
	 */
	private Integer UPLOADCHECKDATAFRAGMENT_ID_99 = 99;
	private int photoCount = 9;

	@Override
	protected void init(Bundle savedInstanceState) {
		loadData();
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		PhotoAlbumListAdapterItem adapterItem = new PhotoAlbumListAdapterItem();
		return adapterItem;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	public void setFragmentType(int fragmentType) {
	}

	@Override
	protected int getContentLayout() {
		return super.getContentLayout();
	}

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	private void startIntentAttachmentList() {
		Intent intent = new Intent(getActivity(), PreviousUploadPhotosAcitivity.class);
		intent.putExtra("id", UPLOADCHECKDATAFRAGMENT_ID_99);
		intent.putExtra("source", ((PhotoAlbumListActivity) getActivity()).pageSource);
		List<BaseEntity> listData = FragmentShowData.getListData(getFragmentManager());
		if (listData != null) {
			// max is the remaining room. With a limit of 9 and 3 items in the shown data, max is
			// 6; with no shown data, the extra is omitted.
			intent.putExtra("max", photoCount - listData.size());
		}
		startActivityForResult(intent, 252);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// position indexes mPhotoUpImageBucketEntitys directly, which is the same list given to
		// setData, so the synthetic head entry lines up with row 0.
		if (mPhotoUpImageBucketEntitys.get(position) != null) {
			// The synthetic entry is recognised by its name, not by its id of 17.
			if (mPhotoUpImageBucketEntitys.get(position).bucketName.equals("以前上传的照片")) {
				startIntentAttachmentList();
			} else {
				if (((PhotoAlbumListActivity) getActivity()).selectCountsFromSupplyData >= photoCount) {
					ToastUtil.shortShow("照片最多添加" + photoCount + "张");
					return;
				}
				// 进入所选相册的照片页面
				AlbumItemActivity.startAlbumItemActivity(getActivity(), mPhotoUpImageBucketEntitys.get(position), ((PhotoAlbumListActivity) getActivity()).selectCountsFromSupplyData, ((PhotoAlbumListActivity) getActivity()).pageSource, photoCount, getActivity().getIntent().getBooleanExtra("showCamera", true));
			}
		}
	}

	/**
	 * 获取所有的图片数据
	 */
	private void loadData() {
		PhotoUpAlbumHelper photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
		photoUpAlbumHelper.init(getActivity());
		photoUpAlbumHelper.setGetAlbumList(this);
		photoUpAlbumHelper.execute(false);
	}

	@Override
	public void getAlbumList(List<PhotoUpImageBucketEntity> list) {
		setFragmentStatus(65283);

		// The callback may arrive after the fragment has left its activity; in that case there is
		// no host and nothing is shown.
		if (getActivity() == null) {
			return;
		}

		if (list.size() == 0) {
			((PhotoAlbumListActivity) getActivity()).showEmptyLayout(true);
		} else {
			((PhotoAlbumListActivity) getActivity()).showEmptyLayout(false);
			// Requires both a network connection and showOldPicture, which defaults to true. The
			// entry is inserted at index 0 of the helper's own list.
			if (NetWorkUtils.isNetworkConnected() && getActivity().getIntent().getBooleanExtra("showOldPicture",true)) {// 有网络
				// 如果有网络且允许，显示以前上传的照片入口
				PhotoUpImageBucketEntity PhotEntity = new PhotoUpImageBucketEntity();
				PhotEntity.setId(17);
				PhotEntity.setBucketName("以前上传的照片");
				PhotEntity.setCount(-1);
				PhotEntity.setImageList(null);
				list.add(0, PhotEntity);
			}
			mPhotoUpImageBucketEntitys = list;
			setData(list);
			updata();
		}
	}

	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}


}
