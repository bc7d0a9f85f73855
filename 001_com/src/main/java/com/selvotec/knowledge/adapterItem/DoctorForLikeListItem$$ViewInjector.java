/*
 * Connects a doctor row's follow button, name, hospital text and head image to the matching
 * DoctorForLikeListItem fields through the ButterKnife finder; a missing id makes the lookup fail.
 * reset clears those same four fields.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class DoctorForLikeListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorForLikeListItem target, Object source) {
    View view;
    // The quoted name only appears in the error raised when this view is absent.
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    target.tv_guanzhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) view;
    target.iv_head = (RoundImageView) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
  }

  public static void reset(DoctorForLikeListItem target) {
    target.tv_guanzhu = null;
    target.tv_name = null;
    target.tv_hospital = null;
    target.iv_head = null;
  }
}
