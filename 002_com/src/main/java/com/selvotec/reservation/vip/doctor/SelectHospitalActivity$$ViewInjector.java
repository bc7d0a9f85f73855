/*
 * Binds the three views SelectHospitalActivity reads by direct field access (the title text, the
 * right-hand title button and the banner image) and clears them again. inject must run before the
 * activity touches those fields, and findRequiredView fails on any id missing from the inflated
 * layout.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class SelectHospitalActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SelectHospitalActivity target, Object source)
  {
    View titleTvView = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = ((TextView)titleTvView);
    View selectCityView = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = ((TextView)selectCityView);

    View ivAdImage = finder.findRequiredView(source, R.id.iv_detail_image, "field 'ivAdImage'");
    target.ivAdImage = (ImageView)ivAdImage;
  }

  /**
   * Nulls the same three fields so the views are no longer referenced after teardown; any field
   * added to inject needs a matching line here.
   */
  public static void reset(SelectHospitalActivity target)
  {
    target.titleTv = null;
    target.selectCity = null;
    target.ivAdImage = null;
  }
}
