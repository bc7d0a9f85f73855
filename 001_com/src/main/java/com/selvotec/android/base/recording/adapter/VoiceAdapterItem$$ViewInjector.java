/*
 * Binds a VoiceAdapterItem to its row by looking up the time text, voice icon, delete view and
 * view animator by id into the item's fields. Only the delete view gets a listener, which calls
 * onDelete. reset nulls all four fields.
 */
package com.selvotec.android.base.recording.adapter;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VoiceAdapterItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VoiceAdapterItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_item_time'");
        target.tv_item_time = view;
        view = finder.findRequiredView(source, R.id.iv_item_photo, "field 'iv_item_photo'");
        target.iv_item_photo = view;
        view = finder.findRequiredView(source, R.id.iv_item_photo_delete, "field 'iv_item_photo_delete' and method 'onDelete'");
        target.iv_item_photo_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDelete();
            }
        });
        // The animator is cast at lookup, so a different view type at this id fails during
        // injection rather than at first use.
        target.va_view_animator = (ViewAnimator) finder.findRequiredView(source, R.id.va_view_animator, "field 'va_view_animator'");
    }

    public static void reset(VoiceAdapterItem target) {
        target.tv_item_time = null;
        target.iv_item_photo = null;
        target.iv_item_photo_delete = null;
        target.va_view_animator = null;
    }
}
