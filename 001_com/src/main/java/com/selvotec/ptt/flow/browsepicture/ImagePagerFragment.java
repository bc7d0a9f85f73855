/*
 * Shows one photo in a zoomable SubsamplingScaleImageView and manages getting a better copy of it.
 * loadPhoto picks the source: a local file, a full image already downloaded for net_url, or a
 * resized murl preview that Picasso delivers into target. It also sets mBottomBtnState, which
 * drives the download button, the cancel layout and what saving does. Tapping download fetches
 * net_url with OkHttp, tagged by that URL, so cancelDownload or hiding the page can stop it and
 * delete the partial file. A long press opens SaveDialog, which either copies the downloaded full
 * image or downloads murl into the album folder.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.FileCallBack;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.video.utils.FileUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 功能：可缩放拖动图片浏览
 */

public class ImagePagerFragment extends AbsBaseFragment {
    /**
     * Filled by ButterKnife.inject in init and nulled in onDestroyView. Download callbacks can
     * arrive after that, which is why several of them null-check these fields.
     */
    @InjectView(R.id.imageView)
    SubsamplingScaleImageView mImageView;
    @InjectView(R.id.tv_down)
    TextView mTvDownload;
    @InjectView(R.id.layout_cancel)
    View layoutCancel;
    @InjectView(R.id.emptylayout)
    EmptyLayout mEmptyLayout;
    @InjectView(R.id.iv_cancel)
    ImageView mIvCancel;//取消下载按钮
    @InjectView(R.id.tv_progress)
    TextView mTvProgress;//下载进度

    /**
     * The values stored in mBottomBtnState. savePic, onInVisible and the download error callback
     * branch on this value.
     */
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PREVIEW = 2;
    public static final int STATE_DOWNLOADED = 3;
    /**
     * Starts at 0, which matches no state and no switch case until loadPhoto sets it.
     */
    private int mBottomBtnState;

    private PhotoEntity mPhotoEntity;
    /**
     * When true, a single tap finishes the activity and a long press never offers saving.
     */
    private boolean isClickFinish;
    /**
     * Static, so every instance shares them. initSize computes them once, and they bound the
     * Picasso resize of the preview.
     */
    public static int HEIGHT;
    public static int WIDTH;

    /**
     * The entity and flag travel in the arguments Bundle, so they survive recreation; onAttach
     * reads them back.
     */
    public static Fragment newInstance(PhotoEntity item, boolean isClickFinish) {
        final Fragment f = new ImagePagerFragment();
        final Bundle args = new Bundle();
        args.putSerializable("photoentity", item);
        args.putBoolean("isClickFinish", isClickFinish);//单击图片是否关闭
        f.setArguments(args);
        return f;
    }

    /**
     * The measurement runs only while either value is 0, and later instances reuse it. Example: a
     * 1080x1920 screen with a 112px action bar gives HEIGHT 1808 and WIDTH 1080. A 480x800 screen
     * with 96px gives 704, which is raised to 1280, and the width is raised to 720.
     */
    private void initSize() {
        DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(HelperFactory.getInstance().getTopActivity());
        if (HEIGHT == 0 || WIDTH == 0) {
            HEIGHT = dm.heightPixels - HelperFactory.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height);
            WIDTH = dm.widthPixels;
            if (HEIGHT < 1280) {//设置一个最小尺寸
                HEIGHT = 1280;
            }
            if (WIDTH < 720) {
                WIDTH = 720;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so mPhotoEntity is set before init calls loadPhoto.
        mPhotoEntity = (PhotoEntity) getArguments().getSerializable("photoentity");
        isClickFinish = getArguments().getBoolean("isClickFinish", false);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must come first, because setListener and loadPhoto both use injected views.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mImageView.setMinimumTileDpi(104);//分块加载的最小dpi，影响清晰度
        //设置各种监听
        setListener();
        loadPhoto();
    }

    /**
     * Source order: local url first, then the cached full image for net_url, then the murl
     * preview. STATE_LOADING is set before each attempt so that a reload from the empty layout
     * starts over, and a missing murl goes straight to STATE_ERROR.
     */
    private void loadPhoto() {
        mEmptyLayout.setState(EmptyLayout.STATE_LOADING);
        // A local url wins even when net_url is also set.
        if (StringUtils.isNotEmpty(mPhotoEntity.url)) {
            changeBottomBtnState(STATE_DOWNLOADED);
            mImageView.setImage(ImageSource.uri(mPhotoEntity.url));
        } else if (StringUtils.isNotEmpty(mPhotoEntity.net_url) && FlowImageDownloadHelper.isDownload(mPhotoEntity.net_url)) {//大图已下载到本地
            changeBottomBtnState(STATE_DOWNLOADED);
            String DownloadLocalUrl = FlowImageDownloadHelper.getDownLoadFilePath(mPhotoEntity.net_url);
            mImageView.setImage(ImageSource.uri(DownloadLocalUrl));
        } else {
            changeBottomBtnState(STATE_PREVIEW);
            if (StringUtils.isEmpty(mPhotoEntity.murl)) {
                mEmptyLayout.setState(EmptyLayout.STATE_ERROR);
            } else {
                // The sizes are needed only on this preview path.
                initSize();//初始化宽高
                //加载预览图 murl
                Picasso.with(getActivity())
                        .load(mPhotoEntity.murl)
                        .resize(WIDTH, HEIGHT)
                        .centerInside()
                        .into(target);
            }
        }
    }

    /**
     * Changes only visibility, not mTvProgress. It dereferences both views, so callers that may
     * run after onDestroyView check them for null first.
     */
    private void changeBottomBtnState(int STATE) {
        this.mBottomBtnState = STATE;
        switch (STATE) {
            case STATE_DOWNLOADING://下载中
                mTvDownload.setVisibility(View.GONE);
                layoutCancel.setVisibility(View.VISIBLE);
                break;
            case STATE_PREVIEW://预览状态
                // Photos at or below 1KB get neither the download button nor the cancel layout.
                if (FileUtils.isLargerThan1KB(mPhotoEntity.size)) {//忽略太小的图片
                    mTvDownload.setVisibility(View.VISIBLE);
                    layoutCancel.setVisibility(View.GONE);
                } else {
                    mTvDownload.setVisibility(View.GONE);
                    layoutCancel.setVisibility(View.GONE);
                }
                break;
            case STATE_DOWNLOADED://已下载
                mTvDownload.setVisibility(View.GONE);
                layoutCancel.setVisibility(View.GONE);
                break;
        }
    }

    private void setListener() {
        // Reload restarts from loadPhoto, which resets the layout to STATE_LOADING.
        mEmptyLayout.setReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/ImagePagerFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                loadPhoto();
            }
        });
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/ImagePagerFragment$3", "onClick", "onClick(Landroid/view/View;)V");
                cancelDownload();
            }
        });
        mTvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/ImagePagerFragment$4", "onClick", "onClick(Landroid/view/View;)V");
                // If checkMemory fails, nothing changes and the button stays visible. The state is
                // set before downloadPic, so the cancel layout shows at once and onError sees
                // STATE_DOWNLOADING.
                if (FlowImageDownloadHelper.checkMemory(mPhotoEntity.size)) {
                    changeBottomBtnState(STATE_DOWNLOADING);
                    downloadPic();
                }
            }
        });
        //单击关闭当前图，长按保存
        GestureDetector tapDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isClickFinish) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Requires a ready image, click-to-close mode off, and an empty local url. So a
                // STATE_DOWNLOADED reached from here always means net_url's full image is on disk.
                if (mImageView.isReady() && !isClickFinish && !StringUtils.isNotEmpty(mPhotoEntity.url)) {
                    showSaveDialog();
                }
            }
        });
        // onImageLoaded clears the loading state. Any of the three error callbacks shows the error
        // layout, whose reload button reruns loadPhoto.
        mImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onImageLoaded() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mEmptyLayout.setLoadSuccess();
                }
            }

            @Override
            public void onPreviewLoadError(Exception e) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mEmptyLayout.setState(EmptyLayout.STATE_ERROR);
                }
            }

            @Override
            public void onImageLoadError(Exception e) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mEmptyLayout.setState(EmptyLayout.STATE_ERROR);
                }
            }

            @Override
            public void onTileLoadError(Exception e) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mEmptyLayout.setState(EmptyLayout.STATE_ERROR);
                }
            }

            @Override
            public void onPreviewReleased() {
            }
        });

        mImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/ImagePagerFragment$7", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // The detector's result is what this listener returns for the touch.
                return tapDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * 用户长按开始保存图片
     */
    private void showSaveDialog() {
        // The dialog dismisses itself before calling the listener, so savePic runs with the dialog
        // already closed.
        SaveDialog dialog = new SaveDialog(getActivity());
        dialog.setIsaveClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/browsepicture/ImagePagerFragment$8", "onClick", "onClick(Landroid/view/View;)V");
                savePic();
            }
        });
        dialog.showSaveDialog();
    }

    //下载大图到APP缓存
    private void downloadPic() {
        // The second argument is the tag, net_url, which is the same string cancelDownload passes
        // to cancelTag.
        final String fileName = FlowImageDownloadHelper.generateFileName(mPhotoEntity.net_url);
        OkHttpClientManager.downloadFile(mPhotoEntity.net_url, mPhotoEntity.net_url, new FileCallBack(FlowImageDownloadHelper.savePicDir, fileName) {
            @Override
            public void onError(String error, int code) {
                // The leftover file is deleted whatever the UI state. If a cancel already switched
                // to STATE_PREVIEW, or the views are gone, the toast and state change are skipped.
                clearDirtyData();
                if (mBottomBtnState == STATE_DOWNLOADING && getActivity() != null && !getActivity().isFinishing() && mTvDownload != null && layoutCancel != null) {
                    changeBottomBtnState(STATE_PREVIEW);
                    ToastUtil.longShow("下载失败！");
                }
            }

            @Override
            public void onResponse(final File response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Forces 100% because the last progress update may report less.
                    mTvProgress.setText("100%");
                    changeBottomBtnState(STATE_DOWNLOADED);
                    // mImageView may already be null if the view was destroyed while the download
                    // ran.
                    if (mImageView != null) {
                        mImageView.setImage(ImageSource.uri(response.getAbsolutePath()));
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // With a known total, progress is used as a fraction: 0.42 shows as "42%".
                    if (total > 0) {
                        mTvProgress.setText((int) (progress * 100) + "%");
                    } else {
                        //total 未知时按 mPhotoEntity.size 计算
                        long fileSzie = Long.parseLong(mPhotoEntity.size);
                        int pross = (int) Math.abs(progress * 100 / fileSzie);
                        Log.d(":nht...total1", pross + "%");
                        mTvProgress.setText(pross + "%");
                    }
                }
            }
        });
    }

    /**
     * 清理下载失败残留数据
     */
    private void clearDirtyData() {
        // Without an entity there is no path to delete.
        if (mPhotoEntity == null) return;
        File file = new File(FlowImageDownloadHelper.getDownLoadFilePath(mPhotoEntity.net_url));
        if (file.exists()) {
            file.delete();
        }
    }

    private void savePic() {
        if (FlowImageDownloadHelper.checkMemory(mPhotoEntity.size)) {
            //已下载大图则直接copy到相册
            if (mBottomBtnState == STATE_DOWNLOADED) {
                copyPicToAlbum();
            } else {//否则下载到相册
                downloadPicToAlbum();
            }
        }
    }

    /**
     * 直接下载图片到相册,没有缓存到APP缓存
     */
    private void downloadPicToAlbum() {
        // Saves murl, not net_url, and uses the overload without a tag, so cancelTag in
        // cancelDownload does not affect it.
        String name = FlowImageDownloadHelper.generateFileName(mPhotoEntity.murl);
        OkHttpClientManager.downloadFile(mPhotoEntity.murl, new FileCallBack(FlowImageDownloadHelper.savePicDir4album, name) {
            @Override
            public void onError(String error, int code) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtil.longShow("保存失败！");
                }
            }

            @Override
            public void onResponse(File response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ToastUtil.longShow("图片已保存至：" + response.getAbsolutePath());
                    //更新相册库
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(response)));
                }
            }

            @Override
            public void inProgress(float progress, long total) {

            }
        });
    }

    /**
     * 复制大图到手机相册
     */
    private void copyPicToAlbum() {
        // Both paths derive from net_url, so this works only for a full image already downloaded
        // by downloadPic. The copy runs on the calling thread.
        String toDir = FlowImageDownloadHelper.getDownLoadFilePathForAlbum(mPhotoEntity.net_url);
        String fromDir = FlowImageDownloadHelper.getDownLoadFilePath(mPhotoEntity.net_url);
        FileUtils.copyFile(new File(fromDir), new File(toDir));
        ToastUtil.longShow("图片已保存至：" + toDir);
        //更新相册库
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(toDir))));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_imagepager;
    }

    @Override
    public void onDestroyView() {
        // Recycle must happen before ButterKnife.reset nulls mImageView.
        if (mImageView != null) {
            mImageView.recycle();
        }
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager hides a page by calling this with false. A download still running for that page
        // is then cancelled.
        if (!getUserVisibleHint()) {
            //fragment的disVisiable回调
            onInVisible();
        }
    }

    //与fragment的生命周期无关，只与隐藏有关
    private void onInVisible() {
        //当前正在下载的图片,取消下载
        if (mBottomBtnState == STATE_DOWNLOADING) {
            cancelDownload();
        }
    }

    //取消下载
    private void cancelDownload() {
        if (mPhotoEntity != null) {
            OkHttpClientManager.cancelTag(mPhotoEntity.net_url);
        }
        clearDirtyData();
        if (mTvDownload != null && layoutCancel != null) {//视图可能尚未注入
            changeBottomBtnState(STATE_PREVIEW);
        }
    }

    /**
     * Receives the Picasso preview started in loadPhoto.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            if (getActivity() != null && !getActivity().isFinishing() && mImageView != null && bitmap != null) {
                // cachedBitmap tells the view not to recycle the bitmap, which stays owned by
                // Picasso's cache.
                ImageSource fromBitmap = ImageSource.cachedBitmap(bitmap);
                mImageView.setImage(fromBitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            //加载图片失败
            if (getActivity() != null && !getActivity().isFinishing()) {
                mEmptyLayout.setState(EmptyLayout.STATE_ERROR);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
}
