/*
 * Fills GifRightItem's eight view fields from a source view and clears them again. inject looks up
 * each required view and casts it to the field's declared type. reset sets every field back to
 * null, so the item no longer holds the views.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class GifRightItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GifRightItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (GifImageView) view;
    // From here on come the send-status views: the progress indicator, the failure container, and
    // the retry icon and retry text. GifRightItem toggles their visibility from the entity's
    // state.
    view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    target.viewProgress = (View) view;
    // Each lookup fails if the layout lacks the view, naming the quoted field. Each cast fails if
    // the layout's view is a different widget type.
    view = finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'");
    target.llFail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_retry, "field 'ivRetry'");
    target.ivRetry = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
    target.tvRetry = (TextView) view;
  }

  public static void reset(GifRightItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivImg = null;
    target.viewProgress = null;
    target.llFail = null;
    target.ivRetry = null;
    target.tvRetry = null;
  }
}
