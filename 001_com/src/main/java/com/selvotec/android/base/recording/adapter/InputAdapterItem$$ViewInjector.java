/*
 * Binds an InputAdapterItem to its inflated row. It finds the item view and the delete view by id,
 * stores them in the item's fields, and sends their clicks to gotoShowAndEdit and onDelete. reset
 * clears both fields.
 */
package com.selvotec.android.base.recording.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class InputAdapterItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InputAdapterItem target, Object source) {
        View view;
        // findRequiredView raises an error quoting this description when the id is absent, so both
        // ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.iv_item_input, "field 'iv_item_input' and method 'gotoShowAndEdit'");
        target.iv_item_input = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.gotoShowAndEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_item_input_delete, "field 'iv_item_input_delete' and method 'onDelete'");
        target.iv_item_input_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelete();
            }
        });
    }

    public static void reset(InputAdapterItem target) {
        target.iv_item_input = null;
        target.iv_item_input_delete = null;
    }
}
