/*
 * Binds and clears the scaleImageView field of ShowSinglePhotoFragment. inject looks up
 * R.id.scaleImageView as a required view and casts it, and reset sets the field back to null.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selvotec.android.R;

public class ShowSinglePhotoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ShowSinglePhotoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scaleImageView, "field 'scaleImageView'");
    target.scaleImageView = (SubsamplingScaleImageView)view;
  }

  public static void reset(ShowSinglePhotoFragment target) {
    target.scaleImageView = null;
  }
}
