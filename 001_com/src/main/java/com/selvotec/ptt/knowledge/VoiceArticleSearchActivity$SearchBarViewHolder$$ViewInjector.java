/*
 * Connects the search bar's three views to SearchBarViewHolder by storing each view in its field
 * and routing that view's events to the holder's handlers. Clicks on the cancel-or-search text go
 * to onAction, and clicks on the clear icon go to onClear, both through debouncing listeners.
 * Editor actions on the input go to onSearchAction, whose boolean is handed back to the framework.
 * Of the text-watcher callbacks, only the after-change one is forwarded, to onKeyChange.
 */
package com.selvotec.ptt.knowledge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VoiceArticleSearchActivity$SearchBarViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final VoiceArticleSearchActivity.SearchBarViewHolder target, Object source)
    {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'mBtnCancel' and method 'onAction'");
    target.mBtnCancel = (TextView) view;
    // The debouncing wrapper ignores clicks that arrive right after one was handled, so a quick
    // double tap does not run onAction twice.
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
            android.widget.TextView p0,
            int p1,
            android.view.KeyEvent p2
          ) {
            return target.onSearchAction(p0, p1, p2);
          }
        });
    ((TextView) view).addTextChangedListener(
        new TextWatcher() {
          // Left empty because onKeyChange only needs the text after the edit is complete.
          @Override public void onTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
          ) {
          }
          @Override public void beforeTextChanged(
            java.lang.CharSequence p0,
            int p1,
            int p2,
            int p3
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
     * Only the field references are cleared; the listeners attached in inject stay on the views.
     */
    public static void reset(VoiceArticleSearchActivity.SearchBarViewHolder target)
    {
        target.mBtnCancel = null;
        target.mEtSearchKey = null;
        target.mBtnSearchKeyClear = null;
    }
}
