/*
 * Binds the intro fragment's pager and container fields to views looked up by id in a source, and
 * clears them again; reset drops both references so the views can be released.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TreatDiaryIntroFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.posttreatment.treatdiary.TreatDiaryIntroFragment target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and names this field
    // in its message.
    view = finder.findRequiredView(source, R.id.vp_treat_diary_introduce, "field 'vpIntro'");
    target.vpIntro = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.treat_diary_introduce_container, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
  }

  public static void reset(com.selvotec.android.posttreatment.treatdiary.TreatDiaryIntroFragment target) {
    target.vpIntro = null;
    target.linearLayout = null;
  }
}
