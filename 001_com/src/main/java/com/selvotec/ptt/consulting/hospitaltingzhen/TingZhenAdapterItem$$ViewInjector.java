/*
 * Binds TingZhenAdapterItem's title and content fields to their views by id, and clears those
 * fields again on reset.
 */
package com.selvotec.ptt.consulting.hospitaltingzhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TingZhenAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TingZhenAdapterItem target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the field name appears in its message.
    view = finder.findRequiredView(source, R.id.tingzhen_title, "field 'tingZhenTitleTxt'");
    target.tingZhenTitleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tingzhen_content, "field 'tingZhenContentTxt'");
    target.tingZhenContentTxt = (TextView) view;
  }

  public static void reset(TingZhenAdapterItem target) {
    target.tingZhenTitleTxt = null;
    target.tingZhenContentTxt = null;
  }
}
