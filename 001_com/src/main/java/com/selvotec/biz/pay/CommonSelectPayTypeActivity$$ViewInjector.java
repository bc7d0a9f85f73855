/*
 * Binds the back-arrow ImageView of CommonSelectPayTypeActivity: inject finds it by id in source,
 * throwing if it is absent, and casts it onto ivBack, while reset clears that field.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommonSelectPayTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pay.CommonSelectPayTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView)view;
  }

  public static void reset(com.selvotec.biz.pay.CommonSelectPayTypeActivity target) {
    target.ivBack = null;
  }
}
