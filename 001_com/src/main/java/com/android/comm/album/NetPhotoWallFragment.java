package com.android.comm.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.album.adapter.NetPhotoWallAdapter;
import com.android.comm.album.api.GetPreviousPhotoApi;
import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.photostore.PhotoStore;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of NetPhotoWallActivity: the photos uploaded before, to pick from; preview opens the
 * album preview, confirm returns the picked photos to the album as SELECTED_NET_PHOTO.
 */
public class NetPhotoWallFragment extends AbsBaseFragment implements NetPhotoWallAdapter.PhotoClickCallBack,
		GetPreviousPhotoApi.IGetPreviousPhoto {

	private GridView mGvPhotoWall;
	private TextView mTvPreview;
	private TextView mTvConfirm;
	private NetPhotoWallAdapter mAdapter;

	private PhotoFolder mFolder = null;
	private ArrayList<Photo> mSelectedPhotos = new ArrayList<Photo>();

	/** a null list keeps the current one */
	public void setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
		if (selectedPhotos != null) {
			mSelectedPhotos = selectedPhotos;
		}
	}

	public ArrayList<Photo> getSelectedPhotos() {
		return mSelectedPhotos;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_net_photo_wall;
	}

	@Override
	protected void init(Bundle savedInstanceState, View fragmentContentView) {
		mGvPhotoWall = (GridView) fragmentContentView.findViewById(R.id.gv_photo_wall);
		mTvPreview = (TextView) fragmentContentView.findViewById(R.id.tv_preview);
		mTvConfirm = (TextView) fragmentContentView.findViewById(R.id.tv_confirm);
		setClickListener();
		updateBottomView(mSelectedPhotos.size());
		GetPreviousPhotoApi api = new GetPreviousPhotoApi(this);
		api.setIGetPreviousPhoto(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	@Override
	public void onSuccess(ArrayList<Photo> photoList) {
		if (photoList == null || photoList.size() == 0) {
			setFragmentStatus(65282);
			return;
		}
		setFragmentStatus(65283);
		mFolder = PhotoStore.getInstance().getPhotoFolderNet();
		mAdapter = new NetPhotoWallAdapter(getActivity(), mFolder.photos);
		mAdapter.setPhotoClickCallBack(this);
		mAdapter.setSelectedPhotos(mSelectedPhotos);
		updateBottomView(mSelectedPhotos.size());
		mGvPhotoWall.setAdapter(mAdapter);
	}

	@Override
	public void onError(int errorCode, String message) {
		setFragmentStatus(65284);
		ToastUtil.longShow(message);
	}

	@Override
	public void onPhotoClick(ArrayList<Photo> selectedPhotos) {
		mSelectedPhotos = selectedPhotos;
		updateBottomView(mSelectedPhotos.size());
	}

	private void setClickListener() {
		mGvPhotoWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Object> list = new ArrayList<Object>();
				list.add(parent);
				list.add(view);
				list.add(Integer.valueOf(position));
				list.add(Long.valueOf(id));
				MobileDispatcher.monitorListener(list, "com/android/comm/album/NetPhotoWallFragment$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				AlbumPreviewPhotosActivity.startActivityForResult(getActivity(), mSelectedPhotos, position, mFolder,
						LocalPhotoWallActivity.REQUEST_CODE_PREVIEW);
			}
		});
		mTvPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/android/comm/album/NetPhotoWallFragment$2", "onClick",
						"onClick(Landroid/view/View;)V");
				AlbumPreviewPhotosActivity.startActivityForResult(getActivity(), mSelectedPhotos, 0, null,
						LocalPhotoWallActivity.REQUEST_CODE_PREVIEW);
			}
		});
		mTvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/android/comm/album/NetPhotoWallFragment$3", "onClick",
						"onClick(Landroid/view/View;)V");
				Intent intent = new Intent();
				intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", mSelectedPhotos);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}

	private void updateBottomView(int selectCount) {
		mTvPreview.setEnabled(selectCount > 0);
		mTvConfirm.setEnabled(selectCount > 0);
		mTvConfirm.setText(selectCount > 0 ? getString(R.string.album_photo_wall_bottom_confirm, selectCount) : "确定");
	}

	/** the selection as the preview left it */
	public void onActivityResult(ArrayList<Photo> selectedPhotos) {
		mSelectedPhotos.clear();
		if (selectedPhotos != null) {
			mSelectedPhotos.addAll(selectedPhotos);
		}
		updateBottomView(mSelectedPhotos.size());
		if (mAdapter != null) {
			mAdapter.setSelectedPhotos(mSelectedPhotos);
			mAdapter.notifyDataSetChanged();
		}
	}
}
