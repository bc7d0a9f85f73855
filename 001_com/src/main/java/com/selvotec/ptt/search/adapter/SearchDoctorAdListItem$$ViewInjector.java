/*
 * Finds the four text views of the ad row by id through the ButterKnife finder and assigns them to
 * SearchDoctorAdListItem's fields; reset sets those fields back to null. Each lookup is required,
 * so a layout missing any id fails during inject.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDoctorAdListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchDoctorAdListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hotline_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_tag_1, "field 'tvTag1'");
    target.tvTag1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_tag_2, "field 'tvTag2'");
    target.tvTag2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hotline_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(SearchDoctorAdListItem target) {
    target.tvTitle = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvContent = null;
  }
}
