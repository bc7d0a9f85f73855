/*
 * Wires the search bar holder's three views. Each one is looked up by id under the source view,
 * cast and stored in the holder's field, and given listeners that forward to the holder's methods.
 * The cancel/search text and the clear icon get debounced click listeners. The search field gets
 * an editor-action listener and a text watcher, and only the watcher's after-change callback is
 * forwarded. reset nulls the same three fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class GuaHaoSearchActivity$SearchBarViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so all three ids must
   * exist under source.
   */
  public static void inject(ButterKnife.Finder finder, final GuaHaoSearchActivity.SearchBarViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'mBtnCancel' and method 'onAction'");
    target.mBtnCancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearchKey', method 'onSearchAction', and method 'onKeyChange'");
    target.mEtSearchKey = (EditText) view;
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          TextView p0,
          int p1,
          KeyEvent p2
        ) {
          // The holder's return value is passed straight back, so the holder decides whether the
          // editor action is consumed.
          return target.onSearchAction(p0, p1, p2);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only afterTextChanged reaches the holder; this callback and beforeTextChanged do
        // nothing.
        @Override public void onTextChanged(
          CharSequence s,
          int start,
          int before,
          int count
        ) {
        }
        @Override public void beforeTextChanged(
          CharSequence s,
          int start,
          int count,
          int after
        ) {
        }
        @Override public void afterTextChanged(
          Editable p0
        ) {
          target.onKeyChange(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mBtnSearchKeyClear' and method 'onClear'");
    target.mBtnSearchKeyClear = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClear(p0);
        }
      });
  }

  /**
   * Clears exactly the three fields that inject sets.
   */
  public static void reset(GuaHaoSearchActivity.SearchBarViewHolder target) {
    target.mBtnCancel = null;
    target.mEtSearchKey = null;
    target.mBtnSearchKeyClear = null;
  }
}
