/*
 * Connects the search bar's three views to a SearchBarViewHolder and routes their events to its
 * handler methods. The cancel-or-search button and the clear icon get debounced click listeners
 * that call onAction and onClear. The search field gets an editor-action listener that calls
 * onSearchAction and a text watcher that calls onKeyChange after every change. reset only nulls
 * the three fields; the listeners stay attached to the views.
 */
package com.selvotec.android.search;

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

public class SearchActivity$SearchBarViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.SearchBarViewHolder target, Object source)
    {
        View view;
        // The description names both the field and its handler, so the error for a missing view
        // points to both.
        view = finder.findRequiredView(source, R.id.tv_cancel_or_search, "field 'mBtnCancel' and method 'onAction'");
        target.mBtnCancel = (TextView) view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not run onAction twice.
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onAction(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearchKey', method 'onSearchAction', and method 'onKeyChange'");
        target.mEtSearchKey = (EditText) view;
        ((TextView) view).setOnEditorActionListener(
            new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView p0, int p1, KeyEvent p2)
                {
                    // The handler's result is returned unchanged; it tells the editor whether the
                    // action was consumed.
                    return target.onSearchAction(p0, p1, p2);
                }
            });
        ((TextView) view).addTextChangedListener(
            new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
                {
                }

                @Override
                public void afterTextChanged(Editable p0)
                {
                    // Only the after-change callback is forwarded; the other two TextWatcher
                    // methods do nothing.
                    target.onKeyChange(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mBtnSearchKeyClear' and method 'onClear'");
        target.mBtnSearchKeyClear = (ImageView) view;
        view.setOnClickListener(
            new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onClear(p0);
                }
            });
    }

    public static void reset(com.selvotec.android.search.SearchActivity.SearchBarViewHolder target)
    {
        target.mBtnCancel = null;
        target.mEtSearchKey = null;
        target.mBtnSearchKeyClear = null;
    }
}
