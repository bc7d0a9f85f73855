package com.selvotec.ptt.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ExistingAccountLoginActivity$$ViewInjector {
  /**
   * Binds the required tv_shadow view; findRequiredView fails if the layout does not contain it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.login.ExistingAccountLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'shadow'");
    target.shadow = (TextView) view;
  }

  /**
   * Clears the reference so the view can be released.
   */
  public static void reset(com.selvotec.ptt.login.ExistingAccountLoginActivity target) {
    target.shadow = null;
  }
}
