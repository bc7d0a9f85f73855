/*
 * Fills the six view fields of a NotificationDetailAdapterItem from its row view and nulls them
 * all again in reset; each lookup fails at once if its id is absent from the row.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.notification.view.ExpandableTextView;

public class NotificationDetailAdapterItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, NotificationDetailAdapterItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        // The view under ll_content is cast to ExpandableTextView, so the row layout must use that
        // class for this id or the cast throws.
        target.ll_content = (ExpandableTextView) view;
        view = finder.findRequiredView(source, R.id.rl_check, "field 'rl_check'");
        target.rl_check = (RelativeLayout) view;
        // The id is iv_selected while the field is iv_select; the description names the field, so
        // an error here reports iv_select.
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'iv_select'");
        target.iv_select = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
        target.rl_item = (RelativeLayout) view;
    }

    public static void reset(NotificationDetailAdapterItem target)
    {
        target.tv_title = null;
        target.tv_time = null;
        target.ll_content = null;
        target.rl_check = null;
        target.iv_select = null;
        target.rl_item = null;
    }
}
