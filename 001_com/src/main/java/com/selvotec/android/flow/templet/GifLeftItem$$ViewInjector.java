/*
 * Fills GifLeftItem's four view fields from a source view and clears them again. inject looks up
 * each required view and casts it to the field's type. reset sets every field back to null, so the
 * item no longer holds the views.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class GifLeftItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GifLeftItem target, Object source) {
    View view;
    // findRequiredView fails when the view is missing and names the quoted field in its error. The
    // cast that follows requires the found view to be a TextView.
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (GifImageView) view;
  }

  public static void reset(GifLeftItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivImg = null;
  }
}
