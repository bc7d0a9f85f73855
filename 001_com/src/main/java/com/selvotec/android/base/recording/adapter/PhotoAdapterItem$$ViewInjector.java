/*
 * Binds a PhotoAdapterItem to its row. It finds the photo view and the delete view by id, stores
 * them in the item's fields, and sends their clicks to onShowImg and onDelete. reset sets both
 * fields to null.
 */
package com.selvotec.android.base.recording.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PhotoAdapterItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PhotoAdapterItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_photo, "field 'iv_item_photo' and method 'onShowImg'");
        target.iv_item_photo = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap calls onShowImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShowImg();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_item_photo_delete, "field 'iv_item_photo_delete' and method 'onDelete'");
        target.iv_item_photo_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelete();
            }
        });
    }

    public static void reset(PhotoAdapterItem target) {
        target.iv_item_photo = null;
        target.iv_item_photo_delete = null;
    }
}
