/*
 * Binds the search bar's three views into a SearchBarViewHolder and routes their events to its
 * handler methods: clicks on the cancel-or-search text and on the clear icon, and editor actions
 * and finished text changes on the input field. The holder's constructor calls inject with its
 * root as the source. reset nulls the same three fields so the holder no longer keeps its view
 * references.
 */
package com.selvotec.knowledge.activity;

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

public class VoiceArticleSearchActivity$SearchBarViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VoiceArticleSearchActivity.SearchBarViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description if the id is missing
    // from source, so each of these views must exist in the searched layout.
    view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'mBtnCancel' and method 'onAction'");
    target.mBtnCancel = (TextView) view;
    // The debouncing listener suppresses rapid repeated clicks before it calls onAction.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAction(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearchKey', method 'onSearchAction', and method 'onKeyChange'");
    target.mEtSearchKey = (EditText) view;
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // The handler's boolean is returned unchanged, so the handler decides whether the editor
          // action counts as consumed.
          return target.onSearchAction(p0, p1, p2);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        // Only afterTextChanged forwards to the holder, and the other two watcher methods do
        // nothing.
        @Override public void afterTextChanged(Editable p0) {
          target.onKeyChange(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mBtnSearchKeyClear' and method 'onClear'");
    target.mBtnSearchKeyClear = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClear(p0);
        }
      });
  }

  public static void reset(VoiceArticleSearchActivity.SearchBarViewHolder target) {
    target.mBtnCancel = null;
    target.mEtSearchKey = null;
    target.mBtnSearchKeyClear = null;
  }
}
