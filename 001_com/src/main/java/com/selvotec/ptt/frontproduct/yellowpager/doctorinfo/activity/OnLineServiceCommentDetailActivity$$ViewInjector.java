/*
 * Binds the five views of OnLineServiceCommentDetailActivity to its fields by id through the
 * ButterKnife finder; inject fails if any of them is missing from source. No click listeners are
 * attached, and reset nulls all five fields again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OnLineServiceCommentDetailActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, OnLineServiceCommentDetailActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
        target.tv_tag = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = (LinearLayout)view;
    }

    /**
     * Clears only the field references; the views themselves are left as they are.
     */
    public static void reset(OnLineServiceCommentDetailActivity target)
    {
        target.tv_info = null;
        target.tv_title = null;
        target.tv_tag = null;
        target.tv_content = null;
        target.ll_container = null;
    }
}
