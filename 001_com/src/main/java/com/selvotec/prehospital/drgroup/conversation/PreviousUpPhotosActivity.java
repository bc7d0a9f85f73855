/*
 * Hosts the photo-picking fragment, titles the screen with a doctor name from ApplyDao, and routes
 * activity results back into that fragment. Result codes 100 and 200 are passed on to the caller
 * and close this screen.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Intent;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.Arrays;

public class PreviousUpPhotosActivity extends
		AbsBaseActivity {
	private ApplyDao mApplyDao;
	private TextView mTvTitle;
	PreviousUpPhotosFragment fragment;

	@Override
	protected int getLayoutID() {
		return R.layout.pre_activity_photo_grid;
	}

	@Override
	protected void init() {
		mApplyDao = ApplyDao.getInstance();
		fragment =(PreviousUpPhotosFragment) getSupportFragmentManager()
				.findFragmentById(R.id.pre_fragment_previous_uploadphotos);
		mTvTitle = findViewById(R.id.pre_tv_title);
		mTvTitle.setText("申请" + mApplyDao.getDoctorNameForTitle() + "专家团服务");
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 100 || resultCode == 200) {
			setResult(resultCode);
			finish();
		}

		// The detail screen is started through this activity, so its result lands here; the
		// fragment knows which photo it was from the position it saved before launching.
		if (requestCode == PreviousUpPhotosFragment.RESULT_SHOW_IMAGE) {
			fragment.onShowImageColse(resultCode);
		} else if (resultCode == PreviousUpPhotosFragment.RESULT_SHOW_IMAGES
				& data != null) {
			// The preview screen's kept paths are joined by Arrays.toString into one bracketed
			// string, which the fragment then searches for each photo URL.
			String[] paths = data.getStringArrayExtra("image");
			StringBuffer buffer = new StringBuffer(Arrays.toString(paths));
			fragment.onShowImagesColse(buffer.toString());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

  
}
