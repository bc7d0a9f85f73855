/*
 * Binds DiseaseArticleActivity's back image and title text to their views. inject finds each
 * required view in source and stores it in the activity's field, and reset sets both fields back
 * to null.
 */
package com.selvotec.ptt.disease.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiseaseArticleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.disease.article.DiseaseArticleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.disease.article.DiseaseArticleActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
