/*
 * Looks up the back button and title bar views by id, stores them in VideoListForTypeActivity's
 * injected fields, and reset clears both to null.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoListForTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoListForTypeActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title_view, "field 'rl_title_view'");
    target.rl_title_view = view;
  }

  public static void reset(VideoListForTypeActivity target) {
    target.iv_back = null;
    target.rl_title_view = null;
  }
}
