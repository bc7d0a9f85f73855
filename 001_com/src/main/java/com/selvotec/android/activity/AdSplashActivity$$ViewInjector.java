/*
 * inject looks up each id with findRequiredView, passing a string that names the field it fills,
 * and casts the view into that field of AdSplashActivity; reset sets both fields back to null.
 */
package com.selvotec.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AdSplashActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.android.activity.AdSplashActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_ad_image, "field 'ivAdImage'");
        target.ivAdImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnClose = (Button) view;
    }

    public static void reset(com.selvotec.android.activity.AdSplashActivity target) {
        target.ivAdImage = null;
        target.btnClose = null;
    }
}
