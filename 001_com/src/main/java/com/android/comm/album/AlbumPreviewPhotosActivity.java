/*
 * Shows a swipeable preview of album photos in which the user can toggle which photos are
 * selected, rotate the current photo, and hand the selection back to the caller. Callers launch it
 * with one of the static startActivityForResult helpers. init then reads the extras, builds the
 * preview list from PhotoStore or from the passed selection, binds the views and attaches a
 * ViewPager adapter. Rotation runs in SaveRotatePhotoService, and the inner broadcast receiver
 * reloads the adapter and hides the loading view when a save result arrives.
 */
package com.android.comm.album;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.album.adapter.AlbumPreviewAdapter;
import com.android.comm.album.bean.Photo;
import com.android.comm.album.bean.PhotoFolder;
import com.android.comm.album.helper.SaveRotatePhotoService;
import com.android.comm.album.photostore.PhotoStore;
import com.android.comm.album.view.ViewPagerFixed;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.libs.logs.LogUploader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two lists drive the screen. mPreviewPhotos is what the pager pages through, and mSelectedPhotos
 * is the caller's selection, which is edited in place and returned on exit.
 */
public class AlbumPreviewPhotosActivity extends AbsBaseActivity implements View.OnClickListener{

    private RelativeLayout mRlActionBar;
    private RelativeLayout mRlBottom;
    private TextView mTvActionBarLeft;
    private TextView mTvActionBarTitle;
    private TextView mTvActionBarRight;

    private TextView mTvSelect;

    private TextView mTvTurnLeft;
    private TextView mTvTurnRight;
    private TextView mTvConfirm;

    private ViewPagerFixed mViewPager;
    private AlbumPreviewAdapter mAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private SavePhotoReceiver mReceiver;

    private static final String EXTRA_SELECTED_PHOTO = "extra_selected_photo";
    private static final String EXTRA_PHOTO_INDEX = "extra_photo_index";

    private static final String EXTRA_FOLDER_TYPE = "extra_folder_type";
    private static final String EXTRA_FOLDER_PATH = "extra_folder_path";

    private int mFolderType;

    /**
     * When photoFolder is null, folder type 4 is sent. initPreviewPhotos then previews the passed
     * photos themselves instead of loading a folder from PhotoStore.
     */
    public static void startActivityForResult(Activity activity, ArrayList<Photo> photos, int maxSelectedCount,
                                              int index, PhotoFolder photoFolder, int requestCode) {
        Intent intent = new Intent(activity, AlbumPreviewPhotosActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_PHOTO, photos);
        intent.putExtra("MAX_SELECTED_COUNT", maxSelectedCount);
        intent.putExtra(EXTRA_PHOTO_INDEX, index);
        if (photoFolder == null) {
            intent.putExtra(EXTRA_FOLDER_TYPE, 4);
        } else {
            intent.putExtra(EXTRA_FOLDER_TYPE, photoFolder.type);
            intent.putExtra(EXTRA_FOLDER_PATH, photoFolder.dirPath);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload sends no "MAX_SELECTED_COUNT" extra, so onHandleIntentData falls back to a
     * limit of 9 selected photos.
     */
    public static void startActivityForResult(Activity activity, ArrayList<Photo> photos, int index, PhotoFolder photoFolder, int requestCode) {
        Intent intent = new Intent(activity, AlbumPreviewPhotosActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_PHOTO, photos);
        intent.putExtra(EXTRA_PHOTO_INDEX, index);
        if (photoFolder == null) {
            intent.putExtra(EXTRA_FOLDER_TYPE, 4);
        } else {
            intent.putExtra(EXTRA_FOLDER_TYPE, photoFolder.type);
            intent.putExtra(EXTRA_FOLDER_PATH, photoFolder.dirPath);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private ArrayList<Photo> mSelectedPhotos = null;
    private ArrayList<Photo> mPreviewPhotos = null;
    /**
     * Pager position kept in step by onPageScrolled. The select toggle reads it to find the photo
     * being shown.
     */
    private int mIndex = 0;
    private int mMaxSelectedCount =0;
    private boolean mIsFullScreen = false;

    /** 是否是历史行医证图片 */
    private boolean mIsHistoryPhoto = false;

    /** 当前预览图片的位置*/
    private int mCurrentPosition;

    private ViewGroup mRootLayout = null;

    private View mLoading = null;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_album_preview_photos;
    }

    @Override
    protected void init() {
        onHandleIntentData();
        findViews();
        initActionBar();

        int count = mSelectedPhotos == null ? 0 : mSelectedPhotos.size();
        updateBottomView(count);
        setAdapter();
        registerReceiver();
    }

    private void registerReceiver() {
        mReceiver = new SavePhotoReceiver(mAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("saveResultReceiver");
        this.registerReceiver(mReceiver, filter);
    }


    /**
     * Handles the "saveResultReceiver" broadcast that ends a rotation. It first drops Picasso's
     * cached image for the saved path so the rotated file is decoded again. It reloads the adapter
     * only when the save succeeded, but hides the loading view in every case.
     */
    public class SavePhotoReceiver extends BroadcastReceiver {
        private AlbumPreviewAdapter adapter = null;

        SavePhotoReceiver(AlbumPreviewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "saveResult" extra counts as success.
                boolean isSaveSuccess = intent.getBooleanExtra("saveResult", true);
                String path = intent.getStringExtra("path");
                UtilLog.i("path = " + path);
                File file = new File(path);
                Picasso.with(context).invalidate(file);
                if (isSaveSuccess) {
                    adapter.reLoadPhoto();
                }
                dismissLoading();
            }
        }
    }

    private void findViews() {
        mRootLayout = (ViewGroup) findViewById(R.id.root);
        mTvActionBarLeft = (TextView) findViewById(R.id.album_action_bar_left);
        mTvActionBarTitle = (TextView) findViewById(R.id.album_action_bar_title);
        mTvActionBarRight = (TextView) findViewById(R.id.album_action_bar_right);

        mTvSelect = (TextView) findViewById(R.id.tv_preview_select);
        mRlActionBar = (RelativeLayout) findViewById(R.id.action_bar);

        mRlBottom = (RelativeLayout) findViewById(R.id.rl_photo_wall_bottom);
        mTvTurnLeft = (TextView) findViewById(R.id.tv_turn_left);
        mTvTurnRight = (TextView) findViewById(R.id.tv_turn_right);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        mViewPager = (ViewPagerFixed) findViewById(R.id.vp_show_image);
        mLoading = findViewById(R.id.loading);

        initRotateButton();

        mTvActionBarLeft.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // Returning true consumes every touch on the bottom bar, so touches there do not reach the
        // pager underneath.
        mRlBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // The view, the event and the listener's class and method signature are handed to
                // MobileDispatcher before the touch is consumed.
                MobileDispatcher.monitorListener(list, "com/android/comm/album/AlbumPreviewPhotosActivity$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                return true;
            }
        });
    }

    /**
     * For history photos both rotate buttons are hidden. Otherwise they are shown but start
     * disabled and grayed out until setRotateButtonClickable(true) is called.
     */
    private void initRotateButton() {
        if (mIsHistoryPhoto) {
            mTvTurnLeft.setVisibility(View.GONE);
            mTvTurnRight.setVisibility(View.GONE);
        } else {
            mTvTurnLeft.setVisibility(View.VISIBLE);
            mTvTurnRight.setVisibility(View.VISIBLE);
            mTvTurnLeft.setOnClickListener(this);
            mTvTurnRight.setOnClickListener(this);
            setRotateButtonClickable(false);
        }
    }

    /**
     * True when previewing folder type 1, or when previewing the passed selection (type 4) and its
     * first photo is a history photo. Only the first element is checked.
     */
    private boolean isHistoryPhoto() {
        return mFolderType == 1
                || ((mFolderType == 4)
                && (mSelectedPhotos.size() > 0)
                && (mSelectedPhotos.get(0).isHistory()));
    }

    /**
     * Besides toggling clickability, this swaps each button's left drawable and text color between
     * the active and "_off" variants. Bounds are set from the drawable's minimum size because
     * setCompoundDrawables draws nothing without bounds.
     */
    public void setRotateButtonClickable(boolean isClickable) {
        mTvTurnLeft.setClickable(isClickable);
        mTvTurnRight.setClickable(isClickable);
        if (isClickable) {
            Drawable dRight = getResources().getDrawable(R.drawable.icon_album_preview_turn_right);
            dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
            Drawable dLeft = getResources().getDrawable(R.drawable.icon_album_preview_turn_left);
            dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
            mTvTurnRight.setCompoundDrawables(dRight, null, null, null);
            mTvTurnRight.setTextColor(getResources().getColor(R.color.common_46a0f0));
            mTvTurnLeft.setCompoundDrawables(dLeft, null, null, null);
            mTvTurnLeft.setTextColor(getResources().getColor(R.color.common_46a0f0));
        } else {
            Drawable dRight = getResources().getDrawable(R.drawable.icon_album_preview_turn_right_off);
            dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
            Drawable dLeft = getResources().getDrawable(R.drawable.icon_album_preview_turn_left_off);
            dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
            mTvTurnRight.setCompoundDrawables(dRight, null, null, null);
            mTvTurnRight.setTextColor(getResources().getColor(R.color.common_969696));
            mTvTurnLeft.setCompoundDrawables(dLeft, null, null, null);
            mTvTurnLeft.setTextColor(getResources().getColor(R.color.common_969696));
        }
    }

    private void initActionBar() {
        mTvActionBarLeft.setText("");
        mTvActionBarRight.setVisibility(View.GONE);
        mTvSelect.setVisibility(View.VISIBLE);
        // mIndex is zero-based, so the title shows it plus one. For example, index 0 of 5 photos
        // gives "1/5".
        setActionBarTitle(mIndex + 1, mPreviewPhotos.size());
    }

    private void setActionBarTitle(int current, int total) {
        // Each side is capped separately. Page 10000 of 12000 shows "9999+/9999+", and page 12 of
        // 12000 shows "12/9999+".
        String currentStr = (current > 9999) ? "9999+" : String.valueOf(current);
        String totalStr = (total > 9999) ? "9999+" : String.valueOf(total);
        mTvActionBarTitle.setText(currentStr + "/" + totalStr);
    }

    /** 获取intent传递过来的数据 */
    private void onHandleIntentData() {
        Intent intent = getIntent();
        mIndex = intent.getIntExtra(EXTRA_PHOTO_INDEX, 0); //默认传过来的都是当前图片所在列表的索引
        mSelectedPhotos = intent.getParcelableArrayListExtra(EXTRA_SELECTED_PHOTO);

        //最大值是传入的MAX_SELECTED_COUNT对应的值，否则就是默认值9
        mMaxSelectedCount = intent.getIntExtra("MAX_SELECTED_COUNT", 9);
        // With no folder type extra the value is 0. That falls into the final branch of
        // initPreviewPhotos and loads PhotoStore photos for the given path.
        mFolderType = intent.getIntExtra(EXTRA_FOLDER_TYPE, 0);
        String folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH);
        initPreviewPhotos(mFolderType, folderPath);
        mIsHistoryPhoto = isHistoryPhoto();
    }

    /**
     * 初始化图片的预览列表
     *
     * @param folderType 文件夹类型
     * @param folderPath 文件夹路径
     */
    private void initPreviewPhotos(int folderType, String folderPath) {
        // The list is reused and cleared rather than replaced, so the adapter keeps pointing at
        // the same list if this runs again.
        if (mPreviewPhotos == null) {
            mPreviewPhotos = new ArrayList<Photo>();
        }
        mPreviewPhotos.clear();

        if (folderType == 1) { //"使用历史行医证"文件夹
            mPreviewPhotos.addAll(PhotoStore.getInstance()
                    .getNetPhotos());
        } else if (folderType == 2) { //"全部图片"
            // Passing null as the folder path asks PhotoStore for photos across all folders.
            mPreviewPhotos.addAll(PhotoStore.getInstance().getPhotos(null));
        } else if(folderType == 4){//"已选图片"
            mPreviewPhotos.addAll(mSelectedPhotos);
        }else {
            mPreviewPhotos.addAll(PhotoStore.getInstance().getPhotos(folderPath));
        }

    }

    private void updateBottomView(int count) {
        // With nothing selected the confirm button is disabled and shows a plain label. With three
        // selected it shows the album_photo_wall_bottom_confirm string formatted with 3.
        if (count <= 0){
            mTvConfirm.setEnabled(false);
            mTvConfirm.setText("确定");
        }else{
            mTvConfirm.setEnabled(true);
            mTvConfirm.setText(getString(R.string.album_photo_wall_bottom_confirm, count));
        }
    }

    /**
     * 给适配器设置数据
     */
    private void setAdapter() {
        mAdapter = new AlbumPreviewAdapter(this, mPreviewPhotos);
        if(mFolderType == 4){
            // Only a preview of the passed selection turns on the adapter's select display.
            mAdapter.setIsSelectShow(true);
        }
        mViewPager.setAdapter(mAdapter);
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe with the leftmost visible page.
                // The title, select badge and mIndex therefore follow the drag, not just the
                // settled page.
                setActionBarTitle(position + 1, mPreviewPhotos.size());
                setActionBarRightValue(mPreviewPhotos.get(position));
                mIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                UtilLog.i("onPageSelected position = " + position);
                // The page being left is released before mCurrentPosition moves to the new one, so
                // each page's resources are freed when another page is selected.
                mAdapter.release(mCurrentPosition);
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                UtilLog.i("onPageScrollStateChanged state = " + state);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // The listener is attached before jumping to the start page, so the initial position also
        // fills in the title and select badge.
        mViewPager.setCurrentItem(mIndex);
    }

    private void setActionBarRightValue(Photo photo) {
        // Selection is tested with contains and indexOf, so it depends on how Photo defines
        // equality.
        boolean isChecked = mSelectedPhotos != null && mSelectedPhotos.contains(photo);
        if (isChecked) {
            int index = mSelectedPhotos.indexOf(photo);
            // The badge shows the photo's one-based order in the selection. Position 2 shows "3",
            // and position 99 would be 100, so it shows "N".
            String count = (index + 1 > 99) ? "N" : String.valueOf(index + 1);
            mTvSelect.setText(count);
            mTvSelect.setBackgroundResource(R.drawable.icon_album_selected_bg);
        } else {
            mTvSelect.setText("");
            mTvSelect.setBackgroundResource(R.drawable.icon_album_unselected_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to MobileDispatcher with the view and this method's signature
        // before it is dispatched by view id.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/android/comm/album/AlbumPreviewPhotosActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.album_action_bar_left: //actionbar左边
                setResultCancel();
                break;
            case R.id.tv_preview_select: //actionbar右边
                onActionBarRightClickListener();
                break;
            case R.id.tv_confirm:
                setResultOK();
                break;
            case R.id.tv_turn_left:
                // Left rotation is sent as -90 degrees and right rotation as 90.
                startRotate(-90);
                break;
            case R.id.tv_turn_right:
                startRotate(90);
                break;
        }
    }

    private void startRotate(int degree) {
        // The photo is looked up by mCurrentPosition, the last settled page, not by mIndex.
        Photo photo = mAdapter.getCurrentPhoto(mCurrentPosition);

        Intent intent = new Intent(this, SaveRotatePhotoService.class);
        intent.putExtra("degree", degree);
        intent.putExtra("saveFilePath", photo.path);
        startService(intent);

        //点解按钮结束之前，不允许响应点击事件
        setRotateButtonClickable(false);
        // The loading view stays up until SavePhotoReceiver gets a result broadcast for the
        // rotation.
        showLoading();
    }

    public void dismissLoading() {
        if (mLoading != null) {
            // INVISIBLE keeps the loading view's layout space, unlike GONE.
            mLoading.setVisibility(View.INVISIBLE);
        }
    }

    public void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips mIsFullScreen and hides or shows the action bar and bottom bar together, so the two
     * bars always share one visibility.
     */
    public void fullScreenOrNot() {
        if (mIsFullScreen == true) { //如果已经全屏状态，点击全屏后，就显示状态条
            mRlActionBar.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.VISIBLE);
            mIsFullScreen = false;
        } else {  //显示状态条状态，点击全屏后，就隐藏状态条
            mRlActionBar.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);
            mIsFullScreen = true;
        }
    }

    /**
     * 预览界面点击返回，不管选择数返回的结果码设置为0（取消）
     */
    private void setResultCancel() {
        Intent intent = new Intent();
        // The selection is returned even on cancel, including any toggles made during the preview.
        // The result code tells the caller whether to apply it.
        intent.putParcelableArrayListExtra("selected_photos", mSelectedPhotos);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 点击"确定"，返回已选择的图片
     */
    private void setResultOK() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_photos", mSelectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same path as the action bar's left button and consumes the key, so the
        // default finish without a result never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultCancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * action_bar右边点击事件响应
     */
    private void onActionBarRightClickListener() {
        //because of screen can be swiped left and right
        Photo currentPhoto = mPreviewPhotos.get(mIndex);

        // Selected photos are removed, and others are added only if they pass the size and count
        // checks. The badge and confirm button are refreshed afterwards either way.
        final boolean isSelected = mSelectedPhotos.contains(currentPhoto);
        if (isSelected) {
            removeSelectedPhoto(currentPhoto);
        } else {
            addSelectedPhoto(currentPhoto);
        }
        setActionBarRightValue(currentPhoto);
        updateBottomView(mSelectedPhotos.size());
    }

    private void addSelectedPhoto(Photo photo) {
        // The size check runs before the count check, so a photo that is both too large and over
        // the limit only shows the size message.
        if (isOver10M(photo)) {
            try {
                long fileSize = new File(photo.path).length();
                // Logs the file size and path for the oversized image. Any exception here is
                // printed and does not stop the toast.
                LogUploader.uploadMessage("image_over_10m ,class = AlbumPreviewPhotosActivity ,fileSize = " + fileSize + ", fileName = " + photo.path);
            } catch (Exception e){
                e.printStackTrace();
            }
            ToastUtil.longShow(getString(R.string.more_than_10m));
        } else if (isOverMaxCount()) {
            ToastUtil.longShow("已超出图片选择上限");
        } else {
            mSelectedPhotos.add(photo);
        }
    }

    private boolean isOverMaxCount() {
        // History previews have no selection limit. Otherwise, with a limit of 9 and 9 already
        // selected, adding a tenth photo is refused.
        return !isHistoryPhoto() && (mSelectedPhotos.size() >= mMaxSelectedCount);
    }

    private boolean isOver10M(Photo photo) {
        boolean is10M = false;
        // History photos skip the size check. For others the limit is 10 * 1024 * 1024 = 10485760
        // bytes, and File.length gives 0 for a missing file, so a missing file never counts as too
        // large.
        if (!photo.isHistory()) {
            File file = new File(photo.path);
            if (file.length() > 10 * 1024 * 1024) {
                is10M = true;
            }
        }
        return is10M;
    }

    private void removeSelectedPhoto(Photo photo) {
        mSelectedPhotos.remove(photo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached first, so tearing down the pager does not trigger page
        // callbacks. The current page is released before the adapter reference is dropped, and the
        // receiver registered in init is unregistered here.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.removeAllViews();
        mAdapter.release(mCurrentPosition);
        mAdapter = null;
        mViewPager = null;
        unregisterReceiver(mReceiver);
        mRootLayout.removeAllViews();
    }
}
