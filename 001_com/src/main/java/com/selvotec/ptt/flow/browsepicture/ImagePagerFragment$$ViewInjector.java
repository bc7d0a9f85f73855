/*
 * Binds and unbinds the six view fields of ImagePagerFragment. inject looks up each id in source
 * through the ButterKnife finder and casts the view to the field's type; reset nulls the same
 * fields so the fragment no longer holds its views.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selvotec.android.R;

public class ImagePagerFragment$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout missing one of these ids fails
     * during injection instead of leaving a field null. The quoted text names the field in that
     * failure.
     */
    public static void inject(ButterKnife.Finder finder, ImagePagerFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.mImageView = (SubsamplingScaleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_down, "field 'mTvDownload'");
        target.mTvDownload = (TextView) view;
        view = finder.findRequiredView(source, R.id.layout_cancel, "field 'layoutCancel'");
        // layoutCancel is declared as a plain View, so no cast is needed here.
        target.layoutCancel = view;
        view = finder.findRequiredView(source, R.id.emptylayout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyLayout) view;
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel'");
        target.mIvCancel = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
        target.mTvProgress = (TextView) view;
    }

    /**
     * Runs through ButterKnife.reset in the fragment's onDestroyView, after which any of these
     * fields may be null.
     */
    public static void reset(ImagePagerFragment target) {
        target.mImageView = null;
        target.mTvDownload = null;
        target.layoutCancel = null;
        target.mEmptyLayout = null;
        target.mIvCancel = null;
        target.mTvProgress = null;
    }
}
