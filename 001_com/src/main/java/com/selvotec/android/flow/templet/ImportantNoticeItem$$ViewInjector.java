/*
 * Fills ImportantNoticeItem's four views from a source view and nulls them on reset: the time
 * text, the content container, the title text and the title row. Each lookup fails if the view is
 * missing, and each cast needs the matching widget type.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ImportantNoticeItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImportantNoticeItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content_container, "field 'llContentContainer'");
    target.llContentContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) view;
  }

  public static void reset(ImportantNoticeItem target) {
    target.tvTime = null;
    target.llContentContainer = null;
    target.tvTitle = null;
    target.rlTitle = null;
  }
}
