/*
 * Binds PhotoAlbumListActivity's views by id from the given source and routes clicks on the camera
 * and left action-bar views to the activity's onClick. Each lookup uses findRequiredView, so a
 * missing view fails at inject time, with the quoted string naming the field or method. reset
 * clears the injected fields.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PhotoAlbumListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PhotoAlbumListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.r1_album_empty, "field 'mEmptyLayout'");
    target.mEmptyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    // The title id comes from the base module's R class, unlike the other ids.
    view = finder.findRequiredView(source, com.selvotec.android.base.R.id.action_bar_title, "field 'mActionBatTitle'");
    target.mActionBatTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_camera, "field 'camera' and method 'onClick'");
    target.camera = (TextView) view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    // This view has no field; it is only looked up to attach the click handler.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  public static void reset(PhotoAlbumListActivity target) {
    target.mEmptyLayout = null;
    target.mActionBarRight = null;
    target.mActionBatTitle = null;
    target.camera = null;
  }
}
