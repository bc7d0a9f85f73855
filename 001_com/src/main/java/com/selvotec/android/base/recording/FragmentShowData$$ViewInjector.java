/*
 * Binds FragmentShowData's view fields and click handlers to an inflated layout through
 * ButterKnife. inject looks up six required ids with the given Finder and assigns each to its
 * field. It attaches DebouncingOnClickListeners to three of them, which call editHList,
 * editContent and addContent. reset sets all six fields back to null.
 */
package com.selvotec.android.base.recording;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.library.widget.CustomHListView;

public class FragmentShowData$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FragmentShowData target, Object source) {
    View view;
    // The description string names the field and method in the error findRequiredView raises when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_showdata_edit, "field 'tv_showdata_edit' and method 'editHList'");
    target.tv_showdata_edit = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is cast to TextView because editHList takes one, so the view with
          // this id must be a TextView.
          target.editHList((TextView) p0);
        }
      });
    target.customHListView = (CustomHListView) finder.findRequiredView(source, R.id.customHListView, "field 'customHListView'");
    view = finder.findRequiredView(source, R.id.tv_showdata_title, "field 'tv_showdata_title'");
    target.tv_showdata_title = view;
    view = finder.findRequiredView(source, R.id.tv_input, "field 'tv_input'");
    target.tv_input = view;
    view = finder.findRequiredView(source, R.id.iv_input_edit, "field 'iv_input_edit' and method 'editContent'");
    target.iv_input_edit = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editContent();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_showdata_add, "field 'tv_showdata_add' and method 'addContent'");
    target.tv_showdata_add = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addContent();
        }
      });
  }

  public static void reset(FragmentShowData target) {
    target.tv_showdata_edit = null;
    target.customHListView = null;
    target.tv_showdata_title = null;
    target.tv_input = null;
    target.iv_input_edit = null;
    target.tv_showdata_add = null;
  }
}
