/*
 * Shows one PhotoEntity at full size, with pinch zoom, inside the photo browser pager. newInstance
 * puts the entity into the arguments. onAttach reads it back and works out a target decode size,
 * and onResume starts the load each time the page becomes active. A local file path (url) is used
 * before a network address (net_url). Once an image is in place, a PhotoViewAttacher adds zoom and
 * reports taps, and a tap posts CloseBrowsePictures. onPause tears down the attacher and cancels
 * any pending network request, so the next resume loads again.
 */
package com.selvotec.android.base.recording;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.modules.img.ICallBack;
import com.selvotec.android.base.modules.img.ImageLoader;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.base.utils.UtilsContext;

import de.greenrobot.event.EventBus;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 浏览图片Fragment
 */
public class FragmentShowImg extends AbsBaseFragment {

    public static final String TAG = "FragmentShowImg";
    public static final String DATA = "baseentity";

    ImageView iv_item_img;
    ImageLoader.ImageContainer imageContainer;
    PhotoEntity photoEntity;
    PhotoViewAttacher mAttacher;

    private int HEIGHT;
    private int WIDTH;

    /**
     * A single listener shared by every attacher this fragment creates; the browsing activity
     * finishes when it receives the event.
     */
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            EventBus.getDefault().post(new CloseBrowsePictures());
        }
    };

    public static FragmentShowImg newInstance(PhotoEntity photoEntity) {
        FragmentShowImg mFragmentShowImg = new FragmentShowImg();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, photoEntity);
        mFragmentShowImg.setArguments(bundle);
        return mFragmentShowImg;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        photoEntity = getArguments().getParcelable(DATA);
        DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(HelperFactory.getInstance().getTopActivity());
        // HEIGHT and WIDTH are instance fields, so this size is worked out once per fragment
        // instance and kept across later attaches. For example, a 1920 by 1080 screen with a 112
        // px bar gives 1808 by 1080, while an 800 by 480 screen gives 688 by 480, which is raised
        // to the floors 1024 by 720.
        if (HEIGHT == 0 || WIDTH == 0) {
            HEIGHT = dm.heightPixels - HelperFactory.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height);
            WIDTH = dm.widthPixels;
            if (HEIGHT < 1024) {
                HEIGHT = 1024;
            }
            if (WIDTH < 720) {
                WIDTH = 720;
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_showimg;
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View mContextView) {
        // The status codes used here are passed to the base fragment; FRAGMENT_STATUS_SUCCESS marks a finished load
        // and FRAGMENT_STATUS_ERROR a failed one.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        iv_item_img = (ImageView) mContextView.findViewById(R.id.iv_item_img);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingPhoto();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAttacher != null) {
            mAttacher.cleanup();
        }
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
    }

    /**
     * 加载图片
     */
    private void loadingPhoto() {
        // When both fields are empty, neither branch runs and the status stays at loading.
        if (StringUtils.isNotEmpty(photoEntity.url)){
            // Local files go through the Picasso callback, and both outcomes attach zoom and
            // report success, so a failed local load is not shown as an error status.
            HelperFactory.getInstance().getImaghelper().load(iv_item_img,new File(photoEntity.url),new com.squareup.picasso.Callback.EmptyCallback(){

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    mAttacher = new PhotoViewAttacher(iv_item_img);
                    mAttacher.setOnPhotoTapListener(onPhotoTapListener);
                }

                @Override
                public void onError() {
                    super.onError();
                    mAttacher = new PhotoViewAttacher(iv_item_img);
                    mAttacher.setOnPhotoTapListener(onPhotoTapListener);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            });
        } else if(StringUtils.isNotEmpty(photoEntity.net_url)){
            // Network images are decoded at the WIDTH by HEIGHT size from onAttach, with
            // icon_load_fail as the failure image; the returned container is kept so onPause can
            // cancel it.
            imageContainer = HelperFactory.getInstance().getImaghelper().load(photoEntity.net_url, iv_item_img,R.drawable.icon_load_fail,new ICallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    iv_item_img.setImageBitmap(bitmap);
                    mAttacher = new PhotoViewAttacher(iv_item_img);
                    mAttacher.setOnPhotoTapListener(onPhotoTapListener);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }

                @Override
                public void onError() {
                    // A failed network load drops any attacher left from an earlier load before
                    // marking the error status.
                    if (mAttacher != null) {
                        mAttacher.cleanup();
                    }
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }, WIDTH, HEIGHT);
        }

    }

    @Override
    protected void onRefresh() {
        // Runs the same load again, using whichever source field is set.
        super.onRefresh();
        loadingPhoto();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
