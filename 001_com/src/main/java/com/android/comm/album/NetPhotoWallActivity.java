/*
 * Shows previously uploaded network photos through a SimpleNetPhotoWallFragment found in the
 * layout and reports the chosen ones back to LocalPhotoWallActivity. init finds the views, wires
 * the action bar, then gives the fragment the SELECTED_NET_PHOTO list from the launching intent.
 * The left button returns RESULT_OK with TARGET "ALBUM" and the fragment's selection, the right
 * button returns RESULT_CANCELED, and the back key returns RESULT_OK with no data. A preview
 * result either hands the changed selection back to the fragment or returns it straight away.
 */
package com.android.comm.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.comm.album.bean.Photo;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.SimpleNetPhotoWallFragment;

import java.util.ArrayList;
import java.util.List;

public class NetPhotoWallActivity extends AbsBaseActivity {

	@Override 
	protected int getLayoutID() {
		return R.layout.activity_net_photo_wall;
	}
	
	/**
	 * Selection taken from the intent and replaced by any list a preview returns.
	 */
	private ArrayList<Photo> mSelectedPhotos = new ArrayList<Photo>();
	
	private SimpleNetPhotoWallFragment mFragment;
	
	private TextView mTvActionBarLeft;

    private TextView mTvActionBarTitle;

    private TextView mTvActionBarRight;

	@Override
	protected void init() {
		findViews();
		initActionBar();
		setClickListener();
		// The fragment is looked up by id in the layout rather than added here.
		FragmentManager fmg = getSupportFragmentManager();
		mFragment = ((SimpleNetPhotoWallFragment) fmg.findFragmentById(R.id.fragment_net_photo_wall));
       
        // Passed to the fragment exactly as the launcher supplied it.
        mSelectedPhotos = getIntent().getParcelableArrayListExtra("SELECTED_NET_PHOTO");	
        
        mFragment.setSelectedPhotos(mSelectedPhotos);
	}
	
	private void findViews() {
        mTvActionBarLeft = (TextView) findViewById(R.id.album_action_bar_left);
        mTvActionBarTitle = (TextView) findViewById(R.id.album_action_bar_title);
        mTvActionBarRight = (TextView) findViewById(R.id.album_action_bar_right);
    }
	
	/**
     * 初始化ActionBar
     */
    private void initActionBar() {
        //actionbar 的back按钮显示返回
        mTvActionBarLeft.setText(getResources().getString(R.string.album_actionbar_back));
        mTvActionBarRight.setText(getResources().getString(R.string.album_actionbar_cancel));
        setActionBarTitle("历史上传");
    }
    
    private void setActionBarTitle(String title) {
        mTvActionBarTitle.setText(title);
    }
	
	private void setClickListener() {
		mTvActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/android/comm/album/NetPhotoWallActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
            	// Goes back to the album list, carrying the fragment's current selection so it is
            	// not lost.
            	ArrayList<Photo> selectedPhotos = mFragment.getSelectedPhotos();
                Intent intent = new Intent();
                intent.putExtra("TARGET", "ALBUM");
                intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", selectedPhotos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mTvActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/android/comm/album/NetPhotoWallActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // LocalPhotoWallActivity treats this cancel as cancelling the whole picker.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		switch (requestCode) {
		// Only results with the preview request code are handled, and only when they carry data.
		case (LocalPhotoWallActivity.REQUEST_CODE_PREVIEW):
			if (data != null) {
            mSelectedPhotos = data.getParcelableArrayListExtra("selected_photos");
            // Cancel stays here and hands the changed list back to the fragment; any other result
            // returns the list without a TARGET, so LocalPhotoWallActivity confirms it as the
            // final selection.
            if (resultCode == Activity.RESULT_CANCELED) {
            	mFragment.onActivityResult(mSelectedPhotos);            	
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", mSelectedPhotos);
                setResult(NetPhotoWallActivity.RESULT_OK, intent);
                finish();
            }
        }
            break;
		}
		
	}
	
	/**
	 * Launches with the current network selection under SELECTED_NET_PHOTO.
	 */
	public static void startActivityForResult(Activity context, ArrayList<Photo> selectedNetPhotos, int requestCode) {
		Intent intent = new Intent(context, NetPhotoWallActivity.class);
		intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", selectedNetPhotos);
		context.startActivityForResult(intent, requestCode);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back returns RESULT_OK with no intent; LocalPhotoWallActivity then finds no
                // TARGET and confirms the network selection it already held.
                setResult(RESULT_OK);
                finish();
                handled = true;
                break;
            }
            default: {
                handled = super.onKeyDown(keyCode, event);
            }
        }
        return handled;
    }
}
