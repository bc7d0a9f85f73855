/*
 * Binds the three row containers of PresentListAdapterItem and clears them again. inject finds
 * each container by id as a required view, whose quoted field name appears in the error if it is
 * missing, and casts it into the matching field. reset sets the same three fields to null.
 */
package com.selvotec.biz.present.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PresentListAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.present.adapter.PresentListAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_one, "field 'rlOne'");
    target.rlOne = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_three, "field 'rlThree'");
    target.rlThree = (RelativeLayout) view;
  }

  public static void reset(com.selvotec.biz.present.adapter.PresentListAdapterItem target) {
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
  }
}
