/*
 * Binds CustomNoticeItem's two text views: inject finds each required view by id in source and
 * casts it to TextView, and reset sets both fields back to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CustomNoticeItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CustomNoticeItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) view;
    }

    public static void reset(CustomNoticeItem target) {
        target.tvTime = null;
        target.tvContent = null;
    }
}
