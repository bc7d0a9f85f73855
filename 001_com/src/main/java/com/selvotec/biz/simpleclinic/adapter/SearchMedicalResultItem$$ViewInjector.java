/*
 * Binds a medicine search result item's tv_common_name, tv_standard and tvManufacturer text views
 * by id from the item's root, with the finder throwing if any of them is absent. reset sets all
 * three back to null so the item no longer holds the old views.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchMedicalResultItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SearchMedicalResultItem target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_name, "field 'tv_common_name'");
    target.tv_common_name = ((TextView) view);
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tv_standard'");
    target.tv_standard = ((TextView) view);
    view = finder.findRequiredView(source, R.id.tv_manufacturer, "field 'tvManufacturer'");
    target.tvManufacturer = ((TextView) view);
  }

  public static void reset(SearchMedicalResultItem target)
  {
    target.tv_common_name = null;
    target.tv_standard = null;
    target.tvManufacturer = null;
  }
}
