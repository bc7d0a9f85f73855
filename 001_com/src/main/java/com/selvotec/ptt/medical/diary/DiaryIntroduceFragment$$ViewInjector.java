/*
 * Binds DiaryIntroduceFragment's image view and click handler. inject looks up the required view
 * by id, stores it in the field and routes debounced clicks to onClick_iv_diary_introduce_item.
 * reset clears the field again.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryIntroduceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiaryIntroduceFragment target, Object source) {
    View view;
    // If the view is absent, ButterKnife fails with this text naming the field and method.
    view = finder.findRequiredView(source, R.id.iv_diary_introduce_item, "field 'iv_diary_introduce_item' and method 'onClick_iv_diary_introduce_item'");
    target.iv_diary_introduce_item = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick_iv_diary_introduce_item(p0);
        }
      });
  }

  public static void reset(DiaryIntroduceFragment target) {
    target.iv_diary_introduce_item = null;
  }
}
