/*
 * Butter Knife binding for DefaultItemView. inject looks up the notice-content and update
 * TextViews by id inside source and stores them in the target's fields. reset sets both fields
 * back to null.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class DefaultItemView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DefaultItemView target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from source, so
        // the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'mTvNoticeContent'");
        target.mTvNoticeContent = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_do_update, "field 'mTvDoUpdate'");
        target.mTvDoUpdate = (TextView) view;

    }

    public static void reset(DefaultItemView target) {
        target.mTvNoticeContent = null;
        target.mTvDoUpdate = null;
    }
}
