/*
 * inject binds the view with id et_supply_data to the activity's etSupplyData field, and reset
 * clears that field; findRequiredView throws if the view is missing, naming the field in its
 * message.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ArticleCalAssistanceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.ArticleCalAssistanceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'etSupplyData'");
    target.etSupplyData = (EditText) view;
  }

  public static void reset(com.selvotec.knowledge.activity.ArticleCalAssistanceActivity target) {
    target.etSupplyData = null;
  }
}
