/*
 * Displays one photo in a zoomable SubsamplingScaleImageView. onAttach takes the PhotoEntity from
 * the host activity's Intent. init shows the loading state, binds the view and starts
 * loadingPhoto. loadingPhoto fetches net_url through the image helper, then either sets the bitmap
 * and shows success or shows the error state. Refresh repeats the load.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.modules.img.ICallBack;

import org.apache.commons.lang.StringUtils;

public class ShowSinglePhotoFragment extends AbsBaseFragment {

    public static final String TAG = "FragmentShowImg";
    public static final String DATA = "baseentity";

    PhotoEntity photoEntity;
    @InjectView(R.id.scaleImageView)
    SubsamplingScaleImageView scaleImageView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the literal "baseentity", the same key ShowSinglePhotoActivity writes, so the
        // fragment depends on being attached to an activity started that way.
        photoEntity = (PhotoEntity) activity.getIntent().getSerializableExtra("baseentity");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_showimg;
    }

    @Override
    protected void init(Bundle msg, View view) {
        // loading state
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Injection must happen before loadingPhoto, because the success callback writes into
        // scaleImageView.
        ButterKnife.inject(this, view);
        loadingPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void loadingPhoto() {
        // A null or empty url skips the network and goes straight to the error state.
        if (StringUtils.isNotEmpty(photoEntity.net_url)) {
            HelperFactory.getInstance().getImaghelper().load(photoEntity.net_url, R.drawable.icon_load_fail, new ICallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    scaleImageView.setImage(ImageSource.bitmap(bitmap));
                    // show content
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }

                @Override
                public void onError() {
                    // error state
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            },0,0);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
    @Override
    protected void onRefresh() {
        // Reloads from the same photoEntity captured at attach time.
        super.onRefresh();
        loadingPhoto();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
