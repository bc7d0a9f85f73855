/*
 * Binds the three views of DiseaseArticleViewPagerFragment for ButterKnife. inject first runs the
 * parent TextViewPagerFragment injector, then looks up each view by id in the source and casts it
 * to the field's type. reset clears the same fields after running the parent's reset.
 */
package com.selvotec.ptt.disease.article.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorcomment.base.TextViewPagerFragment$$ViewInjector;

public class DiseaseArticleViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.disease.article.fragment.DiseaseArticleViewPagerFragment target, Object source) {
    TextViewPagerFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name when the id is not in the layout, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_down_arrow, "field 'ivDownArrow'");
    target.ivDownArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'tvShadow'");
    target.tvShadow = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_down_arrow, "field 'llDownArrow'");
    target.llDownArrow = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.disease.article.fragment.DiseaseArticleViewPagerFragment target) {
    TextViewPagerFragment$$ViewInjector.reset(target);
    target.ivDownArrow = null;
    target.tvShadow = null;
    target.llDownArrow = null;
  }
}
