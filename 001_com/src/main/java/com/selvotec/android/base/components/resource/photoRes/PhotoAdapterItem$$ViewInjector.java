/*
 * Binds the required iv_item_photo view into a PhotoAdapterItem and sends taps on it to onShowImg;
 * reset clears the field.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PhotoAdapterItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhotoAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_photo, "field 'iv_item_photo' and method 'onShowImg'");
    target.iv_item_photo = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShowImg();
      }
    });
  }

  public static void reset(PhotoAdapterItem target) {
    target.iv_item_photo = null;
  }
}
