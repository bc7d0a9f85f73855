/*
 * Copies eight views out of a SoundRightItem's layout into its fields, and clears them again.
 * inject asks the Finder for each required view by resource id and casts it to the field's type.
 * reset sets the same eight fields to null, so the item no longer holds the views.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SoundRightItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.flow.templet.SoundRightItem target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists, and its error names the quoted
    // field; a view of the wrong class fails at the cast.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sound_time, "field 'tvSoundTime'");
    target.tvSoundTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlayIcon'");
    target.ivPlayIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    // No cast here, because the field is declared as a plain View.
    target.viewProgress = view;
    view = finder.findRequiredView(source, R.id.iv_fail, "field 'ivFail'");
    target.ivFail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = (RelativeLayout) view;
  }

  public static void reset(com.selvotec.android.flow.templet.SoundRightItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSoundTime = null;
    target.ivPlayIcon = null;
    target.viewProgress = null;
    target.ivFail = null;
    target.rlContainer = null;
  }
}
