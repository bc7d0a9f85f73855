/*
 * Lets the user pick a photo folder and reports the choice back to the caller. A caller launches
 * it through startActivityForResult, which packs the already selected local and net photos plus
 * two display flags into the intent. init reads these back and hands the flags to the fragment
 * declared in the layout. When that fragment reports a tapped folder through
 * onPhotoFolderSelected, the activity returns the folder kind with the matching selection list and
 * finishes. The right action bar button and the back key both finish without returning a folder.
 */
package com.android.comm.album;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends AbsBaseActivity {

    private TextView mTvActionBarLeft;
    private TextView mTvActionBarTitle;
    private TextView mTvActionBarRight;

    private AlbumListFragment mFragment;

    /**
     * Replaced in init by the intent extra; if the caller put no such extra,
     * getParcelableArrayListExtra yields null, so this field then becomes null instead of staying
     * empty.
     */
    private ArrayList<Photo> mSelectedLocalPhotos = new ArrayList<Photo>();
    private ArrayList<Photo> mSelectedNetPhotos = new ArrayList<Photo>();

    private boolean mIsShowCamera = true;
    private boolean mIsShowNetPicture = true;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void init() {
        findViews();
        initActionBar();

        mFragment = (AlbumListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_album_list);
        Intent intent = getIntent();
        mSelectedLocalPhotos = intent.getParcelableArrayListExtra("SELECTED_LOCAL_PHOTO");
        mSelectedNetPhotos = intent.getParcelableArrayListExtra("SELECTED_NET_PHOTO");
        // Absent flags default to true, the same as the field initial values.
        mIsShowCamera = intent.getBooleanExtra("EXTRA_IS_SHOW_CAMERA", true);
        mIsShowNetPicture = intent.getBooleanExtra("EXTRA_IS_SHOW_NET_PICTURE", true);

        mFragment.setShowCamera(mIsShowCamera);
        mFragment.setShowNetPicture(mIsShowNetPicture);
    }

    private void initActionBar() {
        mTvActionBarLeft.setVisibility(View.GONE);
        mTvActionBarTitle.setText("相册");
        mTvActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view, this listener's class name, its method name and its descriptor
                // are handed to the static dispatcher before the cancel result is set.
                MobileDispatcher.monitorListener(list, "com/android/comm/album/AlbumListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void findViews() {
        mTvActionBarLeft = (TextView) findViewById(R.id.album_action_bar_left);
        mTvActionBarTitle = (TextView) findViewById(R.id.album_action_bar_title);
        mTvActionBarRight = (TextView) findViewById(R.id.album_action_bar_right);
    }

    /**
     * The extra keys written here must match those read in init and written back in
     * onPhotoFolderSelected; requestCode comes back unchanged to the caller's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, ArrayList<Photo> selectedLocalPhoto,
                                              ArrayList<Photo> selectedNetPhoto, boolean isShowCamera,
                                              boolean isShowNetPicture, int requestCode) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putParcelableArrayListExtra("SELECTED_LOCAL_PHOTO", selectedLocalPhoto);
        intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO", selectedNetPhoto);
        intent.putExtra("EXTRA_IS_SHOW_CAMERA", isShowCamera);
        intent.putExtra("EXTRA_IS_SHOW_NET_PICTURE", isShowNetPicture);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onPhotoFolderSelected(PhotoFolder photoFolder){
        Intent intent = new Intent();
        // type 1 is the net picture folder
        if(photoFolder.type == 1){
            // For the net folder only the net selection goes back, with TARGET set to NET; any
            // other folder returns TARGET LOCAL, its dirPath as ALBUM_PATH and the local
            // selection.
            intent.putExtra("TARGET", "NET");
            intent.putParcelableArrayListExtra("SELECTED_NET_PHOTO",mSelectedNetPhotos);
        }else {
            intent.putExtra("TARGET", "LOCAL");
            intent.putExtra("ALBUM_PATH",photoFolder.dirPath);
            intent.putParcelableArrayListExtra("SELECTED_LOCAL_PHOTO",mSelectedLocalPhotos);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_OK but with no result intent, so the caller gets no TARGET
        // extra; the right button instead returns RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
