/*
 * Binds the fragment's view fields and click handlers to views found in a source view, and clears
 * them again on reset. inject first runs the superclass injector and then looks up each required
 * view by id, assigning it to its field. Six of the views get a listener that forwards to the
 * fragment's single onClick. reset runs the superclass reset and then nulls the same nine fields.
 */
package com.selvotec.knowledge.homeknowledgedisease.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.knowledge.fragment.PttAbsViewPagerFragment$$ViewInjector;

public class ArticleFacultyContentViewPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleFacultyContentViewPagerFragment target, Object source) {
    // The superclass injector runs first so that inherited fields are bound before this class's
    // own views are looked up.
    PttAbsViewPagerFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id here must exist in the content layout.
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = (ImageView) view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and each
    // accepted click is passed to target.onClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_unfold, "field 'rlUnfold' and method 'onClick'");
    target.rlUnfold = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shadow, "field 'tvShadow' and method 'onClick'");
    target.tvShadow = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_unfold and v_line are bound without a click handler; only their fields are set.
    view = finder.findRequiredView(source, R.id.tv_unfold, "field 'tvUnfold'");
    target.tvUnfold = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onClick'");
    target.tvArticle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_audio, "field 'tvAudio' and method 'onClick'");
    target.tvAudio = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.v_line, "field 'vline'");
    target.vline = (View) view;
  }

  public static void reset(ArticleFacultyContentViewPagerFragment target) {
    // Nulls exactly the fields inject assigned, after the superclass has cleared its own, so the
    // fragment holds no views once its view is gone.
    PttAbsViewPagerFragment$$ViewInjector.reset(target);
    target.llEdit = null;
    target.ivBackTop = null;
    target.rlUnfold = null;
    target.tvShadow = null;
    target.tvUnfold = null;
    target.tvArticle = null;
    target.tvAudio = null;
    target.tvVideo = null;
    target.vline = null;
  }
}
