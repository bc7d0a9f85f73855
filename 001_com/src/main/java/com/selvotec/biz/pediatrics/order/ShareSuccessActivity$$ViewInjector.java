/*
 * Binds ShareSuccessActivity's views from a layout source and routes its clickable views to
 * OnClick. inject looks up each id through the ButterKnife Finder and stores the title, back
 * button and three text views in the activity fields. It attaches a DebouncingOnClickListener
 * forwarding to target.OnClick on the back button, the title-right button and the share button.
 * reset clears the five stored fields.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ShareSuccessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ShareSuccessActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        // The back button is both stored and clickable; the title-right and share buttons are
        // looked up only to attach their listeners.
        view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'OnClick'");
        target.mBtnLeft = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
        target.mMoneyBack = (TextView) finder.findRequiredView(source, R.id.tv_money_back, "field 'mMoneyBack'");
        view = finder.findRequiredView(source, R.id.tv_money_back_tip, "field 'mMoneyBackTip'");
        target.mMoneyBackTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_share_help_others, "field 'mShareOthers'");
        target.mShareOthers = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_share_btn, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0)
                    {
                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Nulls only the stored fields; the listeners attached in inject stay on their views.
     */
    public static void reset(ShareSuccessActivity target)
    {
        target.mTitle = null;
        target.mBtnLeft = null;
        target.mMoneyBack = null;
        target.mMoneyBackTip = null;
        target.mShareOthers = null;
    }
}
