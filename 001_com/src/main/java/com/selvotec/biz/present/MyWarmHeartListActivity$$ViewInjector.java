/*
 * Assigns the title text, the right-hand ImageView and the doctor button of
 * MyWarmHeartListActivity from a view source, and nulls them in reset. The cast types here must
 * match the activity's field declarations, or the casts fail when inject runs.
 */
package com.selvotec.biz.present;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyWarmHeartListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyWarmHeartListActivity target, Object source)
  {
    target.tvTitle = ((TextView)finder.findRequiredView(source, 2131304107, "field 'tvTitle'"));
    target.btnTitleRight = ((ImageView)finder.findRequiredView(source, R.id.warm_heart_right_icon, "field 'btnTitleRight'"));
    target.goToMyDoctor = ((Button)finder.findRequiredView(source, R.id.go_to_my_doctor, "field 'goToMyDoctor'"));
  }

  public static void reset(MyWarmHeartListActivity target)
  {
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.goToMyDoctor = null;
  }
}
