/*
 * Binds the guide home fragment's header views to its fields and sends clicks on three of them to
 * one handler. inject finds each view by id in source through the finder and casts it to the
 * field's type. For the banner, re-examination and dermatology views, it attaches a debouncing
 * listener that passes the clicked view to IvOnLick. reset sets the same four fields back to null,
 * so they must not be read again until inject runs.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NewGuideHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.NewGuideHomeFragment target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the string
    // names the field and method for that failure.
    view = finder.findRequiredView(source, R.id.iv_guide_header, "field 'mIvHeader' and method 'IvOnLick'");
    target.mIvHeader = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnLick(p0);
        }
      });
    // The service-count text view is only assigned and gets no listener.
    target.mOpenServiceNum = (TextView) finder.findRequiredView(source, R.id.open_service_number, "field 'mOpenServiceNum'");
    view = finder.findRequiredView(source, R.id.layout_reexamination, "field 'mLayoutReexam' and method 'IvOnLick'");
    target.mLayoutReexam = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnLick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_dermatology, "field 'mLayoutDermatology' and method 'IvOnLick'");
    target.mLayoutDermatology = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnLick(p0);
        }
      });
  }

  public static void reset(com.selvotec.onlineprescribe.activity.NewGuideHomeFragment target) {
    target.mIvHeader = null;
    target.mOpenServiceNum = null;
    target.mLayoutReexam = null;
    target.mLayoutDermatology = null;
  }
}
