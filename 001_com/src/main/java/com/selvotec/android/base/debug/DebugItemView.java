/*
 * List row for debug text: onViewCreated caches text_view, then onDataBind casts each bound item
 * to String and shows it, so every item must be a String or the cast fails.
 */
package com.selvotec.android.base.debug;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;

public class DebugItemView extends ListViewItem {
    private TextView mTextView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.a_debug_item_view;
    }

    @Override
    protected void onViewCreated(View view) {
        mTextView = (TextView) view.findViewById(R.id.text_view);
    }

    @Override
    protected void onDataBind(Object obj, int position) {
        mTextView.setText((String) obj);
    }
}
