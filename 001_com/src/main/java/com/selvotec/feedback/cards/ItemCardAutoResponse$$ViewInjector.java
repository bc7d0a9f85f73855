/*
 * Binds the single tvContent field of an ItemCardAutoResponse to the required view with ID
 * tv_content in inject, and nulls it in reset.
 */
package com.selvotec.feedback.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ItemCardAutoResponse$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.feedback.cards.ItemCardAutoResponse target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(com.selvotec.feedback.cards.ItemCardAutoResponse target) {
    target.tvContent = null;
  }
}
