/*
 * Lets the user pick photos for a caller from a grid of device photos with an optional camera
 * cell, and from a preview screen, an album list for switching folders and a wall of previously
 * uploaded network photos. Each of those screens is started with startActivityForResult and routed
 * back through onActivityResult. The grid stays behind a loading view until a "queryComplete"
 * broadcast arrives; the receiver then fills the adapter from PhotoStore's all-photos folder.
 * Selection state lives in mSelectedLocalPhotos and mSelectedNetPhotos, usually swapped for the
 * lists handed back by the adapter callback or a child screen. Confirming turns the chosen photos
 * into PhotoEntity objects and returns them under "selected_photos" with the caller's "flag"; both
 * confirm and cancel call PhotoStore.recycle before finishing.
 */
package com.android.comm.album;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.album.adapter.LocalPhotoWallAdapter;
import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.helper.SingleMediaScanner;
import com.android.comm.album.photostore.PhotoStore;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.CameraUtil;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.storage.AppDir;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.libs.utils.Str;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LocalPhotoWallActivity extends AbsBaseActivity implements LocalPhotoWallAdapter.PhotoClickCallBack, View.OnClickListener {

    /**
     * Request code for the storage read permission prompt; onRequestPermissionsResult handles only
     * this code itself.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    private GridView mGvPhotoWall;

    /**
     * Overall limit on photos, including those the caller already holds; the room left on this
     * screen is this minus mSelectCount.
     */
    private int mMaxSelectedCount = DEFAULT_COUNT;

    private TextView mTvPreview;

    private TextView mTvConfirm;

    private String mTitle = "所有照片";

    public static final int DEFAULT_COUNT = 9;

    private TextView mTvActionBarLeft;

    private TextView mTvActionBarTitle;

    /**
     * Number of photos the caller already holds, read from HAS_SELECTED_COUNT; it shrinks the room
     * left here and blocks the camera once it reaches the limit.
     */
    private int mSelectCount = 0;

    /**
     * Caller's "flag" extra, returned unchanged in the confirm result.
     */
    private String mPageSource = null;

    private TextView mTvActionBarRight;

    /**
     * When true, grid position 0 is the camera cell and every photo index is shifted by one.
     */
    private boolean mIsShowCamera = true;

    private boolean mIsShowNetPicture = true;

    /**
     * Local photos currently chosen; given to the adapter, preview and album list, and replaced by
     * the list each of them returns.
     */
    private ArrayList<Photo> mSelectedLocalPhotos = new ArrayList<Photo>();

    /**
     * Network (history) photos chosen on the net photo wall, carried between the album list and
     * NetPhotoWallActivity.
     */
    private ArrayList<Photo> mSelectedNetPhotos = new ArrayList<Photo>();

    private ArrayList<PhotoEntity> mSelectedResult = new ArrayList<PhotoEntity>();

    private LocalPhotoWallAdapter mAdapter;

    /**
     * Folder whose photos the grid shows; set to the all-photos folder by the broadcast and
     * changed when an album is picked, and passed to preview on a grid tap.
     */
    private PhotoFolder mFolder = null;

    private LinearLayout mLlLoading;

    /**
     * Absolute path of the file handed to the camera; saved in the instance state so
     * onResultFromCamera can still find it after the activity is recreated.
     */
    private String mTakePhonePath = null;

    private QueryCompleteReceiver mReceiver = null;

    public static final int REQUEST_CAPTURE_IMAGE = 1;

    public static final int REQUEST_CODE_ALBUM = 2;

    /**
     * Request code for NetPhotoWallActivity, routed to onResultFromNet.
     */
    private static final int REQUEST_CODE_NET_PHOTO = 4;

    public static final int REQUEST_CODE_PREVIEW = 6;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_local_photo_wall;
    }

    @Override
    protected void init() {
        // The receiver is registered before loading starts and unregistered in onDestroy.
        registerReceiver();
        // Loading starts here only with storage read permission; without it PhotoStore is
        // initialised later in onRequestPermissionsResult, and not at all if the user refuses.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
        } else {
            // Permission has already been granted
            PhotoStore.getInstance().init(this);
        }

        // Views must be found first, since initActionBar, showLoadingView and updateBottomView all
        // write to them; the bottom bar starts from the empty selection, so it begins disabled.
        findViews();
        initActionBar();
        showLoadingView();
        onHandleIntentData();
        updateBottomView(mSelectedLocalPhotos.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                // Only a granted first result initialises PhotoStore; a denied or empty result
                // leaves it uninitialised.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoStore.getInstance().init(this);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    private void registerReceiver() {
        mReceiver = new QueryCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the plain action "queryComplete" reach QueryCompleteReceiver.
        filter.addAction("queryComplete");
        registerReceiver(mReceiver, filter);
    }

    private void showLoadingView() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLlLoading.setVisibility(View.GONE);
    }

    private void setActionBarLeftClickable(boolean bool) {
        mTvActionBarLeft.setClickable(bool);
    }

    /**
     * Missing extras fall back to no prior selections, a limit of DEFAULT_COUNT, and both the
     * camera and net pictures shown; the two shorter startActivityForResult overloads never set
     * the two flags, so they get true.
     */
    private void onHandleIntentData() {
        Intent intent = getIntent();
        mSelectCount = intent.getIntExtra("HAS_SELECTED_COUNT", 0);
        mPageSource = intent.getStringExtra("flag");
        mMaxSelectedCount = intent.getIntExtra("MAX_SELECTED_COUNT", DEFAULT_COUNT);
        mIsShowCamera = intent.getBooleanExtra("EXTRA_IS_SHOW_CAMERA", true);
        mIsShowNetPicture = intent.getBooleanExtra("EXTRA_IS_SHOW_NET_PICTURE", true);
    }


    /**
     * 初始化View
     */
    private void findViews() {
        mLlLoading = (LinearLayout) findViewById(R.id.layout_loading);
        mTvActionBarLeft = (TextView) findViewById(R.id.album_action_bar_left);
        mTvActionBarTitle = (TextView) findViewById(R.id.album_action_bar_title);
        mTvActionBarRight = (TextView) findViewById(R.id.album_action_bar_right);
        mGvPhotoWall = (GridView) findViewById(R.id.gv_photo_wall);
        mTvPreview = (TextView) findViewById(R.id.tv_preview);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        mTvPreview.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mTvActionBarLeft.setOnClickListener(this);
        mTvActionBarRight.setOnClickListener(this);
        // The album-list button stays disabled until QueryCompleteReceiver enables it.
        setActionBarLeftClickable(false);
        mGvPhotoWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                // Passes the click's boxed arguments and this listener's class, method name and
                // signature strings to MobileDispatcher before the click is handled; onClick and
                // NetPhotoWallActivity's listeners do the same.
                MobileDispatcher.monitorListener(list, "com/android/comm/album/LocalPhotoWallActivity$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // the camera entry occupies the first cell when shown
                int i = mIsShowCamera ? position - 1 : position;
                // Cell 0 opens the camera only when the camera cell is shown; otherwise the
                // shifted index is the photo's position in mFolder, e.g. with the camera shown,
                // cell 3 previews photo 2.
                if (position == 0 && mIsShowCamera) {
                    startCamera();
                } else {
                    startPreviewActivity(i, mFolder);
                }

            }
        });

        //    为GifImageView设置本地gif图片
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gif);

        // The loading animation is read from the app's assets; a read failure only prints the
        // stack trace and leaves the view without a background.
        try {
            Drawable gif = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gif);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Preview gets the current selection and the room left (limit minus earlier picks); the
     * Preview button passes position 0 and a null folder, a grid tap passes the tapped index and
     * mFolder.
     */
    private void startPreviewActivity(int position, @Nullable PhotoFolder folder) {
        AlbumPreviewPhotosActivity.startActivityForResult(this, mSelectedLocalPhotos, mMaxSelectedCount - mSelectCount,
                position, folder, REQUEST_CODE_PREVIEW);
    }

    /**
     * 启动相机拍照功能
     */
    private void startCamera() {

        // The camera is refused once earlier picks fill the limit, e.g. 9 held with a limit of 9;
        // photos chosen on this screen are not counted in this check.
        if (mSelectCount >= mMaxSelectedCount) {
            ToastUtil.longShow("已超过图片选择上限");
            return;
        }
        // The capture file is named from the current date and time to the second in
        // yyyyMMdd_HHmmss form, and its absolute path is kept for onResultFromCamera.
        String fileName = Str.Formatter.dateTime("yyyyMMdd_HHmmss", System.currentTimeMillis()) + ".jpg";
        File pictureFile = AppDir.External.IMAGES.createNewFile(this, fileName);
        mTakePhonePath = pictureFile.getAbsolutePath();
        CameraUtil.startCamera(this, mTakePhonePath, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        //actionbar 的back按钮显示返回
        mTvActionBarLeft.setText(getResources().getString(R.string.album_actionbar_back));
        mTvActionBarRight.setText(getResources().getString(R.string.album_actionbar_cancel));
        setActionBarTitle(mTitle);
    }

    private void setActionBarTitle(String title) {
        mTvActionBarTitle.setText(title);
    }

    /**
     * A new adapter is built on each query-complete broadcast; its limit is the room left, e.g. a
     * limit of 9 with 3 already held allows 6 more here.
     */
    private void initAdapter(ArrayList<Photo> photos) {
        mAdapter = new LocalPhotoWallAdapter(this, photos);
        mAdapter.setMaxCount(mMaxSelectedCount - mSelectCount);
        mAdapter.setSelectedPhotos(mSelectedLocalPhotos);
        mAdapter.setShowCamera(mIsShowCamera);
        mAdapter.setPhotoClickCallBack(this);
        mGvPhotoWall.setAdapter(mAdapter);
    }

    /**
     * Adapter callback with its current selection, which replaces ours before the bottom bar is
     * refreshed with its size.
     */
    @Override
    public void onPhotoClick(ArrayList<Photo> selectedPhotos) {
        mSelectedLocalPhotos = selectedPhotos;
        updateBottomView(mSelectedLocalPhotos.size());
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/android/comm/album/LocalPhotoWallActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Preview starts from the first selected photo, confirm returns the local selection, the
        // left button opens the album list with both selections, and the right button cancels.
        switch (v.getId()) {
            case R.id.tv_preview:
                startPreviewActivity(0, null);
                break;
            case R.id.tv_confirm:
                onConfirm(mSelectedLocalPhotos);
                break;
            //actionbar 的back按钮显示返回
            case R.id.album_action_bar_left:
                AlbumListActivity.startActivityForResult(this, mSelectedLocalPhotos, mSelectedNetPhotos, mIsShowCamera, mIsShowNetPicture,REQUEST_CODE_ALBUM);
                break;
            case R.id.album_action_bar_right:
                onCancel();
                break;
        }
    }

    /**
     * 确认选中图片后要做的
     *
     * @param photos
     */
    private void onConfirm(ArrayList<Photo> photos) {
        // The same return path serves local, camera and network selections; the entities go out
        // with the caller's flag.
        mSelectedResult = getPhotoEntitiesFormPhotos(photos);
        Intent intent = new Intent();
        intent.putExtra("flag", mPageSource);
        intent.putExtra("selected_photos", mSelectedResult);
        setResult(RESULT_OK, intent);
        PhotoStore.getInstance().recycle();
        finish();
    }


    /**
     * 取消选择图片后要做的
     */
    private void onCancel() {
        setResult(RESULT_CANCELED);
        PhotoStore.getInstance().recycle();
        finish();
    }

    /**
     * With nothing selected, Preview and Confirm are disabled, Preview is greyed and Confirm shows
     * its plain label; otherwise Confirm's label is formatted with the count, e.g. 3 selected
     * fills the string resource with 3.
     */
    private void updateBottomView(int selectedCount) {
        if (selectedCount <= 0) {
            mTvPreview.setEnabled(false);
            mTvPreview.setTextColor(getResources().getColor(R.color.common_969696));
            mTvConfirm.setEnabled(false);
            mTvConfirm.setText("确定");
        } else {
            mTvPreview.setEnabled(true);
            mTvPreview.setTextColor(getResources().getColor(R.color.common_46a0f0));
            mTvConfirm.setEnabled(true);
            mTvConfirm.setText(getString(R.string.album_photo_wall_bottom_confirm,selectedCount));
        }
    }

    /**
     * Each child request code goes to its own handler; other codes are ignored after the
     * superclass sees them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE_IMAGE:
                onResultFromCamera(resultCode);
                break;
            case REQUEST_CODE_ALBUM:
                onResultFromAlbum(resultCode, data);
                break;
            case REQUEST_CODE_NET_PHOTO:
                onResultFromNet(resultCode, data);
                break;
            case REQUEST_CODE_PREVIEW:
                onResultFromPreview(resultCode, data);
                break;
        }
    }

    /**
     * A returned list replaces the selection even on cancel, so changes made in preview are kept;
     * cancel stays here and redraws the grid and bottom bar, but only once the adapter exists,
     * while OK confirms at once.
     */
    private void onResultFromPreview(int resultCode, Intent data) {
        if (data != null) {
            mSelectedLocalPhotos = data.getParcelableArrayListExtra("selected_photos");
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mAdapter != null) {
                mAdapter.setSelectedPhotos(mSelectedLocalPhotos);
                mAdapter.notifyDataSetChanged();
                updateBottomView(mSelectedLocalPhotos.size());
            }
        } else if (resultCode == Activity.RESULT_OK) {
            onConfirm(mSelectedLocalPhotos);
        }
    }

    /**
     * Cancelling the album list cancels the whole picker; a TARGET of "NET" moves on to the net
     * photo wall, and any other target switches the grid to the chosen album.
     */
    private void onResultFromAlbum(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            onCancel();
        } else if (data != null) {
            if (data.getStringExtra("TARGET").equals("NET")) {
                toNetPhotoWall(data);
            } else {
                updateLocalPhotos(data);
            }

        }
    }

    /**
     * Cancel on the net wall cancels the picker. A TARGET of "ALBUM" reopens the album list with
     * both selections; anything else confirms the network selection, which keeps its earlier value
     * when no data comes back, as after NetPhotoWallActivity's back key.
     */
    private void onResultFromNet(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            onCancel();
        } else {

            String target = null;
            if (data != null) {
                mSelectedNetPhotos = data.getParcelableArrayListExtra("SELECTED_NET_PHOTO");
                target = data.getStringExtra("TARGET");
            }
            if (!TextUtils.isEmpty(target) && target.equals("ALBUM")) {
                AlbumListActivity.startActivityForResult(this, mSelectedLocalPhotos, mSelectedNetPhotos, mIsShowCamera, mIsShowNetPicture,REQUEST_CODE_ALBUM);
            } else {
                onConfirm(mSelectedNetPhotos);
            }
        }
    }

    /**
     * Only a successful capture is handled: the file goes to the media scanner, becomes the only
     * selection (dropping any photos picked in the grid) and is confirmed at once.
     */
    private void onResultFromCamera(int resultCode) {
        if (resultCode == RESULT_OK) {
            scanFile(mTakePhonePath);
            Photo photo = new Photo();
            photo.path = mTakePhonePath;
            mSelectedLocalPhotos.clear();
            mSelectedLocalPhotos.add(0, photo);
            onConfirm(mSelectedLocalPhotos);
        }
    }

    /**
     * SingleMediaScanner is created for the file and the instance is not kept.
     */
    private void scanFile(String pathName) {
        new SingleMediaScanner(this, new File(pathName));
    }


    /**
     * The returned local selection is applied even if the album path has no matching folder; the
     * grid and title change only when both the folder and the adapter exist.
     */
    private void updateLocalPhotos(Intent data) {
        String albumPath = data.getStringExtra("ALBUM_PATH");

        mSelectedLocalPhotos = data.getParcelableArrayListExtra("SELECTED_LOCAL_PHOTO");
        mFolder = PhotoStore.getInstance().getPhotoFolder(albumPath);
        if (mAdapter != null && mFolder != null) {
            mTitle = mFolder.name;
            setActionBarTitle(mTitle);
            mAdapter.setPhotos(mFolder.photos);
            mAdapter.setSelectedPhotos(mSelectedLocalPhotos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the network selection handed back by the album list and opens the net wall with it.
     */
    private void toNetPhotoWall(Intent data) {

        mSelectedNetPhotos = data.getParcelableArrayListExtra("SELECTED_NET_PHOTO");
        NetPhotoWallActivity.startActivityForResult(this, mSelectedNetPhotos, REQUEST_CODE_NET_PHOTO);
    }

    /**
     * History photos get their server id and use the thumbnail URL as both thumbnail and net URL,
     * with an empty local URL; local photos get their path, with the server id and both URLs
     * empty. Order is kept.
     */
    private ArrayList<PhotoEntity> getPhotoEntitiesFormPhotos(ArrayList<Photo> photos) {
        ArrayList<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
        for (Photo p : photos) {
            PhotoEntity photoEntity = new PhotoEntity();
            if (p.isHistory()) {
                photoEntity.setServer_id(p.id);
                photoEntity.setThumbnailUrl(p.thumbnailUrl);
                photoEntity.setNet_url(p.thumbnailUrl);
                photoEntity.realAttachmentId = p.realAttachmentId;
                photoEntity.setUrl("");
            } else {
                photoEntity.setUrl(p.path);
                photoEntity.setServer_id("");
                photoEntity.setThumbnailUrl("");
                photoEntity.setNet_url("");
            }
            photoEntities.add(photoEntity);
        }

        return photoEntities;
    }

    /**
     * Saves the camera path, earlier-pick count, limit and flag so they survive the activity being
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("take_photo_path", mTakePhonePath);
        outState.putInt("selected_count", mSelectCount);
        outState.putInt("max_count", mMaxSelectedCount);
        outState.putString("page_source", mPageSource);
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }

    /**
     * Reads back the four values saved in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTakePhonePath = savedInstanceState.getString("take_photo_path");
        mSelectCount = savedInstanceState.getInt("selected_count");
        mMaxSelectedCount = savedInstanceState.getInt("max_count");
        mPageSource = savedInstanceState.getString("page_source");
    }

    /**
     * Runs on each query-complete broadcast: hides the loading view, enables the album-list button
     * and shows the all-photos folder in a fresh adapter; it is an inner class so it can reach the
     * activity's views and fields.
     */
    public class QueryCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            hideLoadingView();
            setActionBarLeftClickable(true);
            mFolder = PhotoStore.getInstance().getPhotoFolderAll();
            initAdapter(mFolder.photos);
        }
    }

    /**
     * Launches with a prior count, limit and flag; the camera and net flags keep their true
     * defaults.
     */
    public static void startActivityForResult(Activity context, int hasSelectCount, int maxSelectCount, int requestCode, String flag) {
        Intent intent = new Intent(context, LocalPhotoWallActivity.class);
        intent.putExtra("HAS_SELECTED_COUNT", hasSelectCount);
        intent.putExtra("MAX_SELECTED_COUNT", maxSelectCount);
        intent.putExtra("flag", flag);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int hasSelectCount, int maxSelectedCount, int requestCode, String flag) {
        // Returns without launching if the fragment is null or has no context.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), LocalPhotoWallActivity.class);
        intent.putExtra("HAS_SELECTED_COUNT", hasSelectCount);
        intent.putExtra("MAX_SELECTED_COUNT", maxSelectedCount);
        intent.putExtra("flag", flag);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Full launcher that also sets whether the camera cell and net pictures are offered.
     */
    public static void startActivityForResult(Activity context, int hasSelectCount, int maxSelectedCount, boolean isShowCamera, boolean isShowNetPicture, int requestCode, String flag) {
        Intent intent = new Intent(context, LocalPhotoWallActivity.class);
        intent.putExtra("HAS_SELECTED_COUNT", hasSelectCount);
        intent.putExtra("MAX_SELECTED_COUNT", maxSelectedCount);
        intent.putExtra("EXTRA_IS_SHOW_CAMERA", isShowCamera);
        intent.putExtra("EXTRA_IS_SHOW_NET_PICTURE", isShowNetPicture);
        intent.putExtra("flag", flag);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if a receiver was created.
        PhotoStore.getInstance().recycle();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
