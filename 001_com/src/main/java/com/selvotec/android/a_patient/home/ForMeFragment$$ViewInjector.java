/*
 * Binds the ten view fields of ForMeFragment to the views in a source, looked up by id, and sets
 * click listeners on six of them so that each tap is forwarded to the fragment's onClick,
 * onAdviceClick or onLoginClick. inject must run before the fragment reads any of these fields.
 * reset sets every one of them back to null, so the fragment keeps no view references once its
 * layout is gone.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ForMeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForMeFragment target, Object source) {
    View view;
    // findRequiredView fails and reports the quoted description when the id is not in source, so a
    // layout without any of these ids stops injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_option_balance, "field 'tv_option_balance'");
    target.tv_option_balance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_option_score, "field 'tv_option_score'");
    target.tv_option_score = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_person_account, "field 'layout_person_account'");
    target.layout_person_account = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout_favourte, "field 'layout_favourte' and method 'onClick'");
    target.layout_favourte = (RelativeLayout) view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start the target screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Four views (favourites, list, account, setup) share the fragment's single onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_mylist, "field 'layout_mylist' and method 'onClick'");
    target.layout_mylist = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_option_account, "field 'tv_option_account' and method 'onClick'");
    target.tv_option_account = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_option_setup, "field 'tv_option_setup' and method 'onClick'");
    target.tv_option_setup = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Advice taps go to their own handler, which does not check the login state.
    view = finder.findRequiredView(source, R.id.tv_option_advice, "field 'tv_option_advice' and method 'onAdviceClick'");
    target.tv_option_advice = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAdviceClick(p0);
        }
      });
    // The logged-out prompt has its own handler that always opens the login screen.
    view = finder.findRequiredView(source, R.id.tv_unlogin, "field 'tv_unlogin' and method 'onLoginClick'");
    target.tv_unlogin = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLoginClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject set, including those that carry listeners.
   */
  public static void reset(ForMeFragment target) {
    target.tv_username = null;
    target.tv_option_balance = null;
    target.tv_option_score = null;
    target.layout_person_account = null;
    target.layout_favourte = null;
    target.layout_mylist = null;
    target.tv_option_account = null;
    target.tv_option_setup = null;
    target.tv_option_advice = null;
    target.tv_unlogin = null;
  }
}
