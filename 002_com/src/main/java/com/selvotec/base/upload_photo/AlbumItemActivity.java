/*
 * Shows the images of one album bucket in a grid, lets the user toggle them up to a limit, and
 * hands the chosen paths back. The selection lives in the shared static
 * BaseApplication.mSelectedImagesPaths: init seeds it into the grid's ImageSelect flags, and each
 * toggle, limit check or preview result edits it, with selectedCount following its size. The OK
 * button and a camera shot start SaveFileThread, which turns paths into PhotoEntity items in
 * result and sends what 3 to mHandler. The handler returns them through setResult, and also as an
 * EventBus PhotoCallBack when no activity awaits a result, then clears the shared list and
 * finishes. Cancel posts the current result the same way, and receiving any PhotoCallBack finishes
 * this screen.
 */
package com.selvotec.base.upload_photo;

import com.selvotec.ptt.base.SupplyDataHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.base.upload_photo.bean.ImageSelect;
import com.selvotec.base.utils.CameraUtil;
import com.selvotec.android.utils.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

/**
 * 相册窗口
 */
public class AlbumItemActivity extends AbsBaseActivity {

    /**
     * Follows the size of the shared path list; the OK and preview buttons act only while it is
     * non-zero.
     */
    public int selectedCount = 0; //被选中图片个数
    TextView mActionBarRight;
    TextView mActionBatTitle;
    TextView mShowPhotoBtn;
    TextView mOkBtn;
    TextView camera;
    GridView mGridView;
    ImageView mActionBarLeft;
    /**
     * Counted against photoCount in checkIsSelectAble and in the camera click, on top of the
     * shared list.
     */
    private int selectCountsFromSupplyData = 0; //从供图的界面获得的照片数量
    private String ok_text = "确定";
    /**
     * Filled on SaveFileThread and read by mHandler; stays null until a save or cancel creates it.
     */
    private ArrayList<PhotoEntity> result;
    /**
     * Copy of the bucket's image list; grid positions index into it, and each camera shot is
     * inserted at index 0.
     */
    private ArrayList<ImageSelect> mImages;
    /**
     * Passed to ImageSelect for every camera shot, so a new shot starts in this state.
     */
    private int isSelected = 1;                         //相片的状态1为选中，0未选中
    private PhotoAdapter mAdapter;
    private String pageSource = "";
    /**
     * Upper bound for photos from this screen plus the caller's count; 9 unless the "photoCount"
     * extra says otherwise.
     */
    private int photoCount = 9;
    private static final int LIST_FIRST_POSITION = 0;

    private PhotoUpImageBucketEntity mPhotoUpImageBucket;//接收传过来的数据

    /**
     * Built in onActivityResult for each camera shot and then handed to the media scanner.
     */
    private String takePhonePath = "";

    /**
     * Delivers the selection built by SaveFileThread. The shared path list is cleared only after
     * the result intent is built, so the paths are already copied into result.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            if (isSaveFileFinished(msg)) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("photos", result);
                intent.putExtra("pageSource", pageSource);
                setResult(RESULT_OK, intent);
                // getCallingActivity is null when the screen was opened with startActivity, as the
                // first startAlbumItemActivity overload does, so the selection also goes out on
                // EventBus.
                if (getCallingActivity() == null) {
                    eventPost(new PhotoCallBack(result, pageSource));
                }
                BaseApplication.mSelectedImagesPaths.clear();
                finish();
            }
        }
    };

    /**
     * 判断保存文件是否完成
     *
     * @param msg
     * @return
     */
    private boolean isSaveFileFinished(Message msg) {
        // SaveFileThread sends 3 once result is filled; messages with any other what value are
        // ignored.
        return msg.what == 3;

    }


    private void initTitle() {
        mActionBatTitle.setText(getResources().getString(R.string.ptt_choose_photo));
        mActionBarRight.setText("取消");
        mActionBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.select_photo_layout;
    }

    @Override
    protected void init() {
        mActionBarRight = (TextView) findViewById(R.id.action_bar_right);
        mActionBatTitle = (TextView) findViewById(R.id.action_bar_title);
        mShowPhotoBtn = (TextView) findViewById(R.id.show_photo_btn);
        mOkBtn = (TextView) findViewById(R.id.save_photo_btn);
        camera = (TextView) findViewById(R.id.ptt_camera);
        mGridView = (GridView) findViewById(R.id.gridView_photos);
        mActionBarLeft = (ImageView) findViewById(R.id.action_bar_left);

        // Registering here lets onEvent receive PhotoCallBack posts, including this screen's own;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Reads the extras and builds the grid before the listeners that use photoCount and
        // mImages are attached.
        handlerIntent();

        initTitle();
        /**
         * 根据传入的showCamera决定是否显示相机按钮
         */
        if (getIntent().getBooleanExtra("showCamera", true)) {
            camera.setVisibility(View.VISIBLE);
        } else {
            camera.setVisibility(View.GONE);
        }

        setClickListener();
    }

    public void setClickListener() {
        mShowPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                showPhotoDetailOnClickListener();
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                okOnClickListener();
            }
        });
        mActionBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                onActionBarRight();
            }
        });
        mActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Only the caller's count is checked here: with photoCount 9 and 9 preselected,
                // the camera is refused.
                if (selectCountsFromSupplyData >= photoCount) {
                    ToastUtil.shortShow("照片最多添加" + photoCount + "张");
                    return;
                }
                // Clicks that isFastDoubleClick reports as a quick repeat do not start the camera.
                final SupplyDataHelper helper = new SupplyDataHelper();
                if (!helper.isFastDoubleClick()) {
                    CameraUtil.startCamera(AlbumItemActivity.this);
                }
            }
        });
    }


    /**
     * 当actionbar上的 right button 被点击
     */
    private void onActionBarRight() {

        // A cancel before any save posts an empty list, so listeners get a PhotoCallBack with no
        // photos rather than a null list.
        if (result == null) {
            result = new ArrayList<>();
        }
        // Cancel posts on EventBus whether or not an activity awaits a result.
        eventPost(new PhotoCallBack(result, pageSource));
        BaseApplication.mSelectedImagesPaths.clear();
        finish();
    }

    //处理接收的数据
    private void handlerIntent() {

        Intent intent = getIntent();
        pageSource = getIntent().getStringExtra("source");
        // getIntExtra falls back to 9 when the extra is absent.
        photoCount = getIntent().getIntExtra("photoCount", 9);

        selectCountsFromSupplyData = intent.getIntExtra("HASSELECTCOUNT", 0);
        // The bucket is used below without a null check, so callers must always supply
        // "IMAGELIST".
        mPhotoUpImageBucket = (PhotoUpImageBucketEntity) intent.getParcelableExtra("IMAGELIST");

        setImagelist(mPhotoUpImageBucket);

        // Paths kept in the shared list from an earlier visit come back checked, because their
        // flags are set before the adapter is built.
        megerSelectImagePath2Conent(); //将已经选中的图片显示

        selectedCount = BaseApplication.mSelectedImagesPaths.size();

        changeShowPicBtnsrc(selectedCount);
        // The adapter is built on the bucket's own list, while selectPhoto reads mImages at the
        // same position.
        mAdapter = new PhotoAdapter(mPhotoUpImageBucket.getImageList(), this);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPhoto(position);
            }
        });
    }

    /**
     * 异步返回结果
     *
     * @param photoCallBack
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        // EventBus delivers every PhotoCallBack here, including the one this screen posts, so the
        // album closes whenever a selection result is published.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 获取传递过来的参数
     *
     * @param entity_PhotoUpImageBucket
     */
    private void setImagelist(PhotoUpImageBucketEntity entity_PhotoUpImageBucket) {
        // When the bucket has no image list, mImages stays null.
        if (entity_PhotoUpImageBucket.getImageList() != null) {
            mImages = new ArrayList<>();
            // Inserting at index 0 into the new empty list is the same as appending, so the bucket
            // order is kept.
            mImages.addAll(LIST_FIRST_POSITION, entity_PhotoUpImageBucket.getImageList());
        }
    }


    /**
     * 选择图片
     *
     * @param position
     */
    public void selectPhoto(int position) {

        // The size check comes first, so an image over the limit can be neither selected nor
        // deselected.
        if (isMoreThan10M(position)) {
            ToastUtil.shortShow(HelperFactory.getInstance().getContext().getString(R.string.more_than_10m));
            return;
        }

        // Any existing entry is removed before the flag flips, and the path is added back only if
        // it is now selected; a path is never listed twice, and a newly selected one goes to the
        // end.
        if (BaseApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()) > -1) {
            BaseApplication.mSelectedImagesPaths.remove(BaseApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()));
        }

        mImages.get(position).changeIsSelected();


        if (mImages.get(position).isIsSelected()) {
            BaseApplication.mSelectedImagesPaths.add(mImages.get(position).getPath());
        }
        // The limit check inside may reverse the toggle just made.
        showSelectNumber(position);
    }

    private boolean isMoreThan10M(int position) {
        // 10 × 1024 × 1024 = 10,485,760 bytes; only a larger file is rejected, and File.length
        // gives 0 for a missing file, so a missing file passes.
        int maxLength = 10 * 1024 * 1024;

        String filePath = mImages.get(position).getPath();

        File file = new File(filePath);

        return file.length() > maxLength;
    }

    /**
     * 将照片添加到被选中选择的列表中
     *
     * @param position 图片位置
     * @param isSelect 是否被选中
     */
    public void selectPhoto(int position, boolean isSelect) {
        // Used for each grid item after the preview returns; only the flag is set here, and the
        // shared path list is left unchanged.
        showSelectNumber(position);
        mImages.get(position).setIsSelected(isSelect);
    }

    /**
     * 显示当前被选中图片的个数
     */
    public void showSelectNumber(int position) {

        selectedCount = BaseApplication.mSelectedImagesPaths.size();

        // Example: photoCount 9, 3 from the caller and 7 in the shared list give 10 > 9, so the
        // toggle is reversed; a total of exactly 9 is allowed.
        checkIsSelectAble(selectedCount + selectCountsFromSupplyData, position);
        // Counted again because checkIsSelectAble may have removed an entry.
        selectedCount = BaseApplication.mSelectedImagesPaths.size();

        changeShowPicBtnsrc(BaseApplication.mSelectedImagesPaths.size());

        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(mImages, this);
        }
        // The adapter is refreshed after every toggle, including one that checkIsSelectAble
        // reversed.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 检测是否可以继续选择图片
     *
     * @param totleSelectCounts
     * @param position
     */
    private void checkIsSelectAble(int totleSelectCounts, int position) {
        // On overflow, the flag is flipped back and the path removed, undoing the selectPhoto step
        // that just added it.
        if (totleSelectCounts > photoCount) {
            mImages.get(position).changeIsSelected();
            if (BaseApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()) > -1) {
                BaseApplication.mSelectedImagesPaths.remove(BaseApplication.mSelectedImagesPaths.indexOf(mImages.get(position).getPath()));
            }
            ToastUtil.shortShow("照片最多添加" + photoCount + "张");
        }
    }

    /**
     * 确定按钮监听
     */
    private void okOnClickListener() {
        // With nothing selected, OK does nothing even though the button is still clickable.
        if (selectedCount > 0) {
            new SaveFileThread(this, "TYPE_OK").start();
        }
    }

    /**
     * 显示大图按钮监听
     */
    private void showPhotoDetailOnClickListener() {

        // Opens the preview only when at least one photo is selected.
        if (selectedCount != 0) {
            PreviewPhotosActivity.startPreviewPhotoActivity(this, pageSource);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 3 carry the preview's selected paths in the "image" array; a
        // null intent leaves the state unchanged.
        if (requestCode == 3) {
            if (data != null) {
                //预览页面返回
                String[] selectImages = data.getStringArrayExtra("image"); //获取 PreviewPhotosActivity 返回的 value

                // Paths are matched as whole entries of the returned array.
                for (int i = 0; i < mImages.size(); i++) {
                    boolean isSelect;
                    // A path counts as selected only if it equals a whole entry of the array; a
                    // null array deselects every item.
                    if (selectImages == null || !Arrays.asList(selectImages).contains(mImages.get(i).getPath())) {
                        isSelect = false;
                    } else {
                        isSelect = true;
                    }
                    selectPhoto(i, isSelect);
                }
            }
        } else if (requestCode == 1) {
            // A cancelled capture returns here, before the adapter refresh and the super call
            // below.
            if (resultCode != RESULT_OK) {
                return;
            } else {


                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // 获取当前系统时间并设定文件名
                String currentTime = format.format(new Date());
                // The name follows the pattern IMG_yyyyMMdd_HHmmss.jpeg and is placed under
                // CameraUtil.saveImageDir.
                String fileName = "IMG_" + currentTime + ".jpeg";
                takePhonePath = CameraUtil.saveImageDir + fileName;
                // If the temporary capture can't be moved to the new path, it is deleted and the
                // user is asked to shoot again.
                if (CameraUtil.renameFile(takePhonePath) == false) {
                    ToastUtil.shortShow("获取图片失败，请重新拍照");
                    CameraUtil.deletaTempFile();
                    return;
                }
                if (mImages == null)
                    mImages = new ArrayList<>();
                // The new shot goes to the front of the list, flagged with isSelected.
                mImages.add(LIST_FIRST_POSITION, new ImageSelect(takePhonePath, isSelected));

                // The scan is started first so the system gallery can list the new file.
                newScanFile();
                // TYPE_CAMERA returns only the new shot, at index 0, not the gallery selection.
                new SaveFileThread(this, "TYPE_CAMERA").start();
            }
        }
        // Runs for both request codes, refreshing the grid after preview or camera changes.
        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(mImages, this);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void newScanFile() {
        // The scanner connects in its constructor and disconnects itself after the scan, so the
        // instance need not be kept.
        SingleMediaScanner singleMediaScanner = new SingleMediaScanner(getApplicationContext(), new File(takePhonePath));
    }

    /**
     * 改变底部选择按钮的显示
     *
     * @param selectedCount
     */
    private void changeShowPicBtnsrc(int selectedCount) {

        // Zero selected gives the grey look; otherwise the count appears in the label. Only the
        // look changes, and the listeners check selectedCount themselves.
        if (selectedCount == 0) {
            btnUnclickable();
        } else {
            btnClickable(selectedCount);
        }

    }

    /**
     * 按钮不可点击
     */
    private void btnUnclickable() {
        //标题
        mOkBtn.setText(ok_text);
        //按钮背景
        mOkBtn.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
        //字的颜色
        mOkBtn.setTextColor(getResources().getColor(R.color.white));

        //按钮背景
        mShowPhotoBtn.setBackgroundResource(R.drawable.shape_outpatient_gray_btn_pre);
        //字的颜色
        mShowPhotoBtn.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 按钮可点击
     */
    private void btnClickable(int selectedCount) {
        // Example: with 3 selected, the label reads 确定(3).
        String okStr = ok_text + "(" + selectedCount + ")";
        mOkBtn.setText(okStr);
        mOkBtn.setBackgroundResource(R.drawable.selector_outpatient_blu_btn);
        mOkBtn.setTextColor(getResources().getColor(R.color.white));

        mShowPhotoBtn.setBackgroundResource(R.drawable.selector_outpatient_frameblu_btn);
        mShowPhotoBtn.setTextColor(getResources().getColor(R.color.outpatient_blue_normal));
    }

    /**
     * 合并页面数据源中已选择图片的路径，
     * 将合并后的路径设置为选中状态。
     */
    private void megerSelectImagePath2Conent() {
        // This only sets flags to true and never clears them.
        Iterator<ImageSelect> iterator = mImages.iterator();
        while (iterator.hasNext()) {
            ImageSelect item = iterator.next();
            if (BaseApplication.mSelectedImagesPaths.contains(item.getPath())) {
                item.setIsSelected(true);
            }
        }
    }


    /**
     * Runs off the main thread, replaces result with a new list for the given type, and signals
     * mHandler with what 3 when the list is ready.
     */
    public class SaveFileThread extends Thread {
        String mType;
        Context mContext;

        public SaveFileThread(Context context, String type) {
            this.mContext = context;
            mType = type;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            super.run();
            // A new list on every run, so a second save does not add to the entries from an
            // earlier one.
            result = new ArrayList<>();

            if (mType.equals("TYPE_CAMERA")) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.url = (mImages.get(0).getPath());
                result.add(photoEntity);
            } else {
                // Entries follow the order of the shared list, which is the order the user
                // selected them.
                for (int i = 0; i < BaseApplication.mSelectedImagesPaths.size(); i++) {
                    PhotoEntity photoEntity = new PhotoEntity();
                    photoEntity.url = (BaseApplication.mSelectedImagesPaths.get(i));
                    result.add(photoEntity);
                }
            }

            mHandler.sendEmptyMessage(3);
        }
    }


    /**
     * 启动页面（无回调）
     *
     * @param activity
     * @param mBucketEntity
     */
    public static void startAlbumItemActivity(Activity activity, PhotoUpImageBucketEntity mBucketEntity, int selectCountsFromPatientCourse, String source) {
        // Opened with startActivity, so getCallingActivity is null and the result arrives only as
        // an EventBus PhotoCallBack; photoCount stays 9 and the camera button shows.
        Intent intent = new Intent(activity, AlbumItemActivity.class);
        intent.putExtra("IMAGELIST", mBucketEntity);
        intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }


    /**
     * 启动页面（有回调）
     *
     * @param activity
     * @param mBucketEntity
     */
    public static void startAlbumItemActivity(Activity activity, PhotoUpImageBucketEntity mBucketEntity, int selectCountsFromPatientCourse, String source, int photoCount, boolean showCamera) {
        Intent intent = new Intent(activity, AlbumItemActivity.class);
        intent.putExtra("IMAGELIST", mBucketEntity);
        intent.putExtra("HASSELECTCOUNT", selectCountsFromPatientCourse);
        intent.putExtra("source", source);
        intent.putExtra("showCamera", showCamera);
        intent.putExtra("photoCount", photoCount);
        // Opened for a result, so mHandler returns the photos through setResult only, while cancel
        // still posts on EventBus.
        activity.startActivityForResult(intent, 0x121);
    }

    /**
     * 更新系统相册
     */
    public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mMs;
        private File mFile;

        /**
         * Connects on creation; onMediaScannerConnected then scans the one file, and
         * onScanCompleted disconnects.
         */
        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }
    }
}
