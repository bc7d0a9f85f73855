/*
 * Album-picker screen that hosts PhotoAlbumListFragment, lets the user take a camera photo, and
 * hands the chosen photos back to its caller as a "photos" list plus a "pageSource" string. For a
 * camera photo, onClick picks a file path and starts the camera. The result for request code 1
 * then puts that photo first, starts a media scan, shows the fragment's loading state and runs
 * SaveFileThread. The thread fills result and posts message 3 to mHandler, which sets RESULT_OK
 * with that payload and finishes. Results for request 289 take the same handler route after 500
 * ms. The static launchers put the extras that init reads.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.SupplyDataHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

public class PhotoAlbumListActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(com.selvotec.android.base.R.id.action_bar_title)
    TextView mActionBatTitle;
    @InjectView(R.id.ptt_camera)
    TextView camera;
    @InjectView(R.id.r1_album_empty)
    RelativeLayout mEmptyLayout;
    private PhotoAlbumListFragment mFragment;
    /**
     * Number of photos the caller already holds, from the "HASSELECTCOUNT" extra; compared with
     * photoCount to block more additions.
     */
    public int selectCountsFromSupplyData = 0;
    public static final String TYPE_FLOW= "TYPE_FLOW";
    private static final int LIST_FIRST_POSITION = 0;
    /**
     * Passed as the selection flag of the camera photo's ImageSelect.
     */
    private int isSelected = 1;
    /**
     * Written by SaveFileThread on its worker thread, or by the 289 result, and read by mHandler
     * when message 3 arrives.
     */
    private ArrayList<PhotoEntity> result;
    public String pageSource = "";
    /**
     * Limit on total photos; 9 unless the "photoCount" extra overrides it.
     */
    private int photoCount=9;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_album_list;
    }

    private void initTitle() {
        mActionBatTitle.setText(getResources().getString(R.string.ptt_choose_album));
        mActionBarRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.action_bar_left, R.id.ptt_camera})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                onActionBarLeft();
                break;
            case R.id.ptt_camera://拍照不能有快速点击
                SupplyDataHelper supplyDataHelper = new SupplyDataHelper();
                boolean isFastDouDouble = supplyDataHelper.isFastDoubleClick();
                if (!isFastDouDouble) {
                    // With photoCount 9 and 9 already selected, a toast is shown and the camera is
                    // not started.
                    if (selectCountsFromSupplyData >= photoCount) {
                        ToastUtil.longShow("照片最多添加"+photoCount+"张");
                    } else {
                        // The path is kept in a field because the camera result and saved state
                        // both need it after the camera returns.
                        takePhonePath = CameraUtil.generatePhotoPath();
                        CameraUtil.startCamera(this, takePhonePath);
                    }
                }
                break;
        }
    }

    private void onActionBarLeft() {
        clearData();
    }

    /**
     * Empties the application-wide selection list so the next gallery visit starts with nothing
     * selected, then closes the screen.
     */
    public void  clearData(){
        //清空切换画廊选择中的数据
        SelvotecApplication.mSelectedImagesPaths.clear();
        finish();
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as the camera result; any result code other than RESULT_OK
        // leaves the list and screen unchanged.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (mSelectImages == null) {
                        mSelectImages = new ArrayList<>();
                    }
                    mSelectImages.add(0, new ImageSelect(takePhonePath, isSelected));//相机拍的照片，这张照片在所有图片的第一张
                    newScanFile();
                    //拍照情况下,需要刷新Fragment,显示List(拍照保存数据是异步Thread)
                    mFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_LOADING);
                    // "TYPE_CAMERA" makes the thread return only the photo just added at index 0,
                    // after a 500 ms delay.
                    SaveFileThread saveFileThread = new SaveFileThread(PhotoAlbumListActivity.this, "TYPE_CAMERA");
                    saveFileThread.start();
                    break;

            }

        }
        
        // With data, the returned photos and source replace this screen's own and are handed on to
        // the caller through message 3. Without data but with RESULT_OK, the screen finishes with
        // RESULT_OK and no payload. Otherwise it stays open.
        if (requestCode == 289) {
            if (data!=null){
                ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
                String pageSource = data.getStringExtra("pageSource");
                result = photoEntities;
                this.pageSource = pageSource;
                mFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_LOADING);
                // The delay lets the loading state show before the screen finishes.
                mHandler.sendEmptyMessageDelayed(3, 500);

            }else if (resultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    private String takePhonePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending photo path so it survives if the activity is recreated while the
        // camera app is open.
        outState.putString("takePhonePath", takePhonePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path saved above, so the camera result still finds its file.
        takePhonePath = savedInstanceState.getString("takePhonePath");
    }

    private void newScanFile() {
        // The scanner connects in its constructor and needs no stored reference.
        new SingleMediaScanner(getApplicationContext(), new File(takePhonePath));
    }

    /**
     * Created lazily on the first camera result; the camera photo is always inserted at index 0.
     */
    private ArrayList<ImageSelect> mSelectImages;

    @Override
    protected void init() {
        // Injection must come first because initTitle and the visibility calls below use the
        // injected views.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initTitle();
        selectCountsFromSupplyData = getIntent().getIntExtra(
                "HASSELECTCOUNT", 0);
        pageSource = getIntent().getStringExtra("source");
        photoCount = getIntent().getIntExtra("photoCount",9);
        // The camera button is shown unless the caller passes "showCamera" false.
        if(getIntent().getBooleanExtra("showCamera", true)){
            camera.setVisibility(View.VISIBLE);
        }else{
            camera.setVisibility(View.GONE);
        }
        // The fragment is declared in the layout, so it is found by id rather than added here.
        mFragment = ((PhotoAlbumListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_album_list));
        getSupportFragmentManager().beginTransaction().show(mFragment).commitAllowingStateLoss();
        mFragment.setPhotoCount(photoCount);
    }

    /**
     * What 3 is the only message that mHandler acts on.
     */
    private boolean isSaveFileFinished(Message message) {
        return message.what == 3;
    }

    /**
     * 直接显示图片
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (isSaveFileFinished(msg)) {

                Intent intent = new Intent();
                intent.putExtra("photos", result);
                intent.putExtra("pageSource", pageSource);
                setResult(RESULT_OK, intent);
                finish();

            }
        }
    };

    /**
     * Builds result from mSelectImages off the main thread, then signals mHandler with message 3.
     * For any type other than "TYPE_CAMERA", every ImageSelect whose selected flag is set is
     * copied, in list order, with no delay.
     */
    public class SaveFileThread extends Thread {
        String mType;
        Context mContext;

        public SaveFileThread(Context context, String type) {
            mContext = context;
            mType = type;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            MobileDispatcher.IxnodorThreadStart();
            super.run();
            // A fresh list replaces result before the message is posted, so the handler never sees
            // a partially reused list.
            result = new ArrayList<PhotoEntity>();
            int delay = 0;
            if (mType.equals("TYPE_CAMERA")) {
                // An empty list yields an empty result, which is still delivered.
                if (!mSelectImages.isEmpty()) {
                    PhotoEntity photo = new PhotoEntity();
                    photo.url = mSelectImages.get(0).getPath();
                    result.add(photo);
                }
                delay = 500;
            } else {
                for (int i = 0; i < mSelectImages.size(); i++) {
                    if (mSelectImages.get(i).isIsSelected()) {
                        PhotoEntity photo = new PhotoEntity();
                        photo.url = mSelectImages.get(i).getPath();
                        result.add(photo);
                    }
                }
            }
            mHandler.sendEmptyMessageDelayed(3, delay);
            MobileDispatcher.IxnodorThreadEnd("java.lang.Thread","run");
        }

        @Override
        public synchronized void start() {
            MobileDispatcher.IxnodorThreadStart(this);
            super.start();
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also empties the shared selection, like the action-bar back button.
        clearData();
    }

    /**
     * Adds one file to the media store: it connects on construction, scans the file once
     * connected, and disconnects when the scan completes.
     */
    public class SingleMediaScanner implements
            MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mMs;
        private File mFile;

        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }

    }

    /**
     * Called by the fragment once albums load; true when no albums were found.
     */
    public void showEmptyLayout(boolean isEmpty) {
        if (isEmpty) {
            mEmptyLayout.setVisibility(View.VISIBLE);

        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Starts without a result, so the photos this screen returns go nowhere.
     */
    public static void startPhotoAlbumListActivity(Activity aty,int selectCount){
        Intent intent = new Intent(aty, PhotoAlbumListActivity.class);
        intent.putExtra("HASSELECTCOUNT", selectCount);
        aty.startActivity(intent);
    }
    /**
     * Uses request code 289, the same code this screen handles in onActivityResult.
     */
    public static void startPhotoAlbumListActivity(Activity aty,int selectCount, String source){
        Intent intent = new Intent(aty, PhotoAlbumListActivity.class);
        intent.putExtra("HASSELECTCOUNT", selectCount);
        intent.putExtra("source", source);
        aty.startActivityForResult(intent, 289);
    }

    public static void startPhotoAlbumListActivity(Activity aty,int selectCount, String source,int photoCount,boolean showCamera, boolean showOldPicture, String caseId){
        Intent intent = new Intent(aty, PhotoAlbumListActivity.class);
        intent.putExtra("HASSELECTCOUNT", selectCount);
        intent.putExtra("source", source);
        intent.putExtra("photoCount",photoCount);
        intent.putExtra("showCamera",showCamera);
        intent.putExtra("showOldPicture", showOldPicture);
        intent.putExtra("flow_case_id", caseId);
        aty.startActivityForResult(intent, 289);
    }

    /**
     * Adds "isCheckCount", which makes the fragment enforce the limit before the
     * previously-uploaded entry as well.
     */
    public static void startPhotoAlbumListActivity(Activity aty,int selectCount, String source,int photoCount,boolean showCamera, boolean showOldPicture, String caseId, boolean isCheckCount){
        Intent intent = new Intent(aty, PhotoAlbumListActivity.class);
        intent.putExtra("HASSELECTCOUNT", selectCount);
        intent.putExtra("source", source);
        intent.putExtra("photoCount",photoCount);
        intent.putExtra("showCamera",showCamera);
        intent.putExtra("showOldPicture", showOldPicture);
        intent.putExtra("flow_case_id", caseId);
        intent.putExtra("isCheckCount", isCheckCount);
        aty.startActivityForResult(intent, 289);
    }

    /**
     * EventBus calls methods named onEvent as subscribers, so any posted PhotoCallBack closes this
     * screen.
     */
    public void onEvent(PhotoCallBack photoCallBack){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in init so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
