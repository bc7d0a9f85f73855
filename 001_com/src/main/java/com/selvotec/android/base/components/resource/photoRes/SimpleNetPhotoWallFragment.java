/*
 * Loads the user's previously uploaded photos through GetPreviousPhotoApi, shows them in a grid
 * and tracks which are selected. The host activity can push an initial selection and a page
 * source. onSuccess stores the photos in the shared PhotoStore, builds the adapter from its net
 * folder and applies that selection. The adapter reports selection changes through onPhotoClick,
 * and the preview and confirm buttons follow the count. Confirm converts the selection to
 * PhotoEntity and finishes the host activity with RESULT_OK.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.album.AlbumPreviewPhotosActivity;
import com.android.comm.album.adapter.NetPhotoWallAdapter;
import com.android.comm.album.api.GetPreviousPhotoApi;
import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.helper.PhotoHelper;
import com.android.comm.album.photostore.PhotoStore;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片墙
 */
public class SimpleNetPhotoWallFragment extends AbsBaseFragment implements NetPhotoWallAdapter.PhotoClickCallBack,GetPreviousPhotoApi.IGetPreviousPhoto{
	/**
	 * Shared with the host activity, which matches on this code when the preview returns.
	 */
	public static final int REQUEST_CODE_PREVIEW = 6;

	private GridView mGvPhotoWall;
	private TextView mTvPreview;
	private TextView mTvConfirm;
	private NetPhotoWallAdapter mAdapter;

	/**
	 * Null until onSuccess fills it from PhotoStore; a tapped cell passes it to the preview.
	 */
	private PhotoFolder mFolder = null;
	/**
	 * Only updated in onSuccess from an initial selection; later refreshes take their count
	 * straight from the lists.
	 */
	private int mSelectCount = 0;
	/**
	 * May be replaced by the activity's list or by the adapter's list in onPhotoClick, so it is
	 * not always the same object.
	 */
	private ArrayList<Photo> mSelectedPhotos = new ArrayList<Photo>();
	private String mPageSource; // 调用图库的源界面

	public void setPageSource(String flag) {
		mPageSource = flag;
	}

	public void setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
		// A null list is ignored, so the field keeps its empty default.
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
		findViews(fragmentContentView);
		setClickListener();
		// Starts at zero, so preview and confirm stay disabled until data or a selection arrives.
		updateBottomView(mSelectCount);
		getPhotos();
	}
	
	private void getPhotos(){
		GetPreviousPhotoApi mApi=new GetPreviousPhotoApi(this);
		mApi.setIGetPreviousPhoto(this);
		// Queued on the shared API helper; the outcome comes back through onSuccess or onError.
		HelperFactory.getInstance().getAPIHelper().putNewAPI(mApi);
	}

	private void findViews(View fragmentContextView) {
		mGvPhotoWall = (GridView) fragmentContextView.findViewById(R.id.gv_photo_wall);
		mTvPreview = (TextView) fragmentContextView.findViewById(R.id.tv_preview);
		mTvConfirm = (TextView) fragmentContextView.findViewById(R.id.tv_confirm);
	}

	@Override
	public void onSuccess(ArrayList<Photo> photoList) {
		// A null or empty list shows the empty state and never attaches an adapter to the grid.
		if(photoList==null||photoList.size()==0){
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			return;
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		// The grid shows the store's net folder photos, not photoList directly.
		PhotoStore.getInstance().setNetPhotos(photoList);
		mFolder=PhotoStore.getInstance().getPhotoFolderNet();
		mAdapter = new NetPhotoWallAdapter(getActivity(), mFolder.photos);
		mAdapter.setPhotoClickCallBack(this);
		// An initial selection of, say, three photos sets the count to 3 and marks them in the
		// adapter before the bottom bar is refreshed.
		if(mSelectedPhotos!=null&&!mSelectedPhotos.isEmpty()){
			mSelectCount=mSelectedPhotos.size();
			mAdapter.setSelectedPhotos(mSelectedPhotos);
		}
		updateBottomView(mSelectCount);
		mGvPhotoWall.setAdapter(mAdapter);
	}

	@Override
	public void onError(int errorCode, String message) {
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
		ToastUtil.longShow(message);
	}
	
	@Override
	public void onPhotoClick(ArrayList<Photo> selectedPhotos) {
		// Takes the adapter's list as the current selection; its size drives the bottom bar.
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
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/base/components/resource/photoRes/SimpleNetPhotoWallFragment$1",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				// Started from the activity, not the fragment, so the result reaches the
				// activity's onActivityResult; the tapped position and the whole folder are
				// passed.
				AlbumPreviewPhotosActivity.startActivityForResult(getActivity(),
						mSelectedPhotos, position, mFolder, REQUEST_CODE_PREVIEW);
			}
		});

		mTvPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/base/components/resource/photoRes/SimpleNetPhotoWallFragment$2", "onClick",
						"onClick(Landroid/view/View;)V");
				// Previews only the selected photos, starting at index 0 with no folder.
				AlbumPreviewPhotosActivity.startActivityForResult(getActivity(),
						mSelectedPhotos, 0, null,REQUEST_CODE_PREVIEW);
			}
		});

		mTvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/base/components/resource/photoRes/SimpleNetPhotoWallFragment$3", "onClick",
						"onClick(Landroid/view/View;)V");
				// Same result shape as the activity's confirmed preview, so the caller reads one
				// format either way.
				ArrayList<PhotoEntity> mSelectedResult = PhotoHelper
						.getPhotoEntitiesFormPhotos(mSelectedPhotos);
				Intent intent = new Intent();
				intent.putExtra("flag", mPageSource);
				intent.putExtra("selected_photos", mSelectedResult);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}
		});
	}

	private void updateBottomView(int selectCount) {
		// A count of zero or less disables both buttons and greys the preview text; otherwise the
		// confirm label is formatted with the count, for example 2 for two selected photos.
		if (selectCount <= 0) {
			mTvPreview.setEnabled(false);
			mTvPreview.setTextColor(getResources().getColor(R.color.common_969696));
			mTvConfirm.setEnabled(false);
			mTvConfirm.setText("\u786e\u5b9a");
		} else {
			mTvPreview.setEnabled(true);
			mTvPreview.setTextColor(getResources().getColor(R.color.common_46a0f0));
			mTvConfirm.setEnabled(true);
			mTvConfirm.setText(getString(R.string.album_photo_wall_bottom_confirm, selectCount));
		}
	}

	/**
	 * Called by the activity after a cancelled preview. The returned contents are copied into the
	 * current list, cleared first so entries are not doubled. mAdapter is used unchecked, so this
	 * relies on onSuccess having run.
	 */
	public void onActivityResult(ArrayList<Photo> selectedPhotos) {
		mSelectedPhotos.clear();
		mSelectedPhotos.addAll(selectedPhotos);
		updateBottomView(selectedPhotos.size());
		mAdapter.setSelectedPhotos(selectedPhotos);
		mAdapter.notifyDataSetChanged();
	}
}
