/*
 * Hosts the history photo wall fragment, hands it the launch extras, and returns the user's choice
 * to the caller as an activity result. Callers enter through one of two static launchers, and init
 * passes the SELECTED_NET_PHOTO list and the "flag" source to the fragment. Preview results arrive
 * here because the fragment starts the preview from its activity with REQUEST_CODE_PREVIEW. A
 * cancelled preview updates the fragment's selection, while any other result converts the photos
 * to PhotoEntity and finishes with RESULT_OK.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.comm.album.bean.Photo;
import com.android.comm.album.helper.PhotoHelper;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史上传图片墙
 *
 */
public class SimpleNetPhotoWallActivity extends AbsBaseActivity {

	private TextView mTvActionBarLeft;
	private TextView mTvActionBarTitle;
	private TextView mTvActionBarRight;

	/**
	 * Found in init; onActivityResult calls into it, so it must be set before any preview result
	 * arrives.
	 */
	private SimpleNetPhotoWallFragment mFragment;
	private String mPageSource;
	private ArrayList<Photo> mSelectedPhotos = new ArrayList<Photo>();

	@Override
	protected int getLayoutID() {
		return R.layout.activity_simple_net_photo_wall;
	}

	@Override
	protected void init() {
		findViews();
		initActionBar();
		setClickListener();
		// The fragment is looked up first so the selection and page source below can be pushed
		// into it.
		mFragment = (SimpleNetPhotoWallFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_net_photo_wall);
		// Null when started from an activity, since that launcher puts no selection; the fragment
		// keeps its own empty list in that case.
		mSelectedPhotos = getIntent().getParcelableArrayListExtra(
				"SELECTED_NET_PHOTO");
		mFragment.setSelectedPhotos(mSelectedPhotos);
		mPageSource = getIntent().getStringExtra("flag");
		mFragment.setPageSource(mPageSource);
	}

	private void findViews() {
		mTvActionBarLeft = (TextView) findViewById(R.id.album_action_bar_left);
		mTvActionBarTitle = (TextView) findViewById(R.id.album_action_bar_title);
		mTvActionBarRight = (TextView) findViewById(R.id.album_action_bar_right);
		// Only the right-hand item is used, as a cancel button; the left one is hidden.
		mTvActionBarLeft.setVisibility(View.GONE);
	}

	private void initActionBar() {
		mTvActionBarRight.setText(getResources().getString(
				R.string.album_actionbar_cancel));
		setActionBarTitle("\u5386\u53f2\u4e0a\u4f20");
	}

	private void setActionBarTitle(String title) {
		mTvActionBarTitle.setText(title);
	}

	private void setClickListener() {
		mTvActionBarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<Object>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/android/base/components/resource/photoRes/SimpleNetPhotoWallActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				// Cancel returns RESULT_CANCELED with no data Intent, so the caller receives no
				// selection.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SimpleNetPhotoWallFragment.REQUEST_CODE_PREVIEW:
			// A result with no data is ignored and the wall stays open.
			if (data != null) {
				mSelectedPhotos = data.getParcelableArrayListExtra("selected_photos");
				// A cancelled preview keeps this screen open and gives the fragment the returned
				// list; any other result code ends this activity with the selection.
				if (resultCode == RESULT_CANCELED) {
					mFragment.onActivityResult(mSelectedPhotos);
				} else {
					ArrayList<PhotoEntity> mSelectedResult = PhotoHelper
							.getPhotoEntitiesFormPhotos(mSelectedPhotos);
					Intent intent = new Intent();
					// Same keys the fragment's confirm button uses: the page source under "flag"
					// and the photos, converted to PhotoEntity, under "selected_photos".
					intent.putExtra("flag", mPageSource);
					intent.putExtra("selected_photos", mSelectedResult);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with RESULT_OK but sets no data Intent, so the caller gets a null Intent,
		// unlike the confirm paths.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 从activity跳出此界面
	 * @param context
	 * @param requestCode
	 * @param pageFrom
	 */
	public static void startActivityForResult(Activity context,
			int requestCode, String pageFrom) {
		// Only the page source is passed; it is echoed back under "flag" when the user confirms.
		Intent intent = new Intent(context, SimpleNetPhotoWallActivity.class);
		intent.putExtra("flag", pageFrom);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * 从fragment跳出此界面
	 * @param mFragment
	 * @param selectedPhoto
	 * @param requestCode
	 */
	public static void startActivityForResult(Fragment mFragment, ArrayList<PhotoEntity> selectedPhoto,
			int requestCode) {
		// Returns without launching when there is no fragment or it is not attached to an
		// activity.
		if (mFragment == null || mFragment.getActivity() == null) {
			return;
		}
		Intent intent = new Intent(mFragment.getActivity(), SimpleNetPhotoWallActivity.class);
		// The selection goes in as history photos under SELECTED_NET_PHOTO, the key init reads;
		// no page source is given, so "flag" stays unset.
		ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
		if (selectedPhoto != null) {
			// Each entity becomes a Photo carrying only its server id, thumbnail URL and
			// realAttachmentId, in the same order; two entities give two Photos, and a null list
			// gives an empty one.
			for (PhotoEntity photoEntity : selectedPhoto) {
				Photo photo = new Photo();
				photo.id = photoEntity.getServer_id();
				photo.thumbnailUrl = photoEntity.getThumbnailUrl();
				photo.realAttachmentId = photoEntity.realAttachmentId;
				selectedPhotos.add(photo);
			}
		}
		intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", selectedPhotos);
		// Started through the fragment, so the result is delivered to that fragment rather than to
		// its activity.
		mFragment.startActivityForResult(intent, requestCode);
	}
}
