/*
 * Binds AddressListActivity's title text, right title button, add button and add-address row to
 * its fields, and sends clicks on the left title button to onBackClick. Any id missing from the
 * layout makes findRequiredView throw during inject. reset nulls the four fields again.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AddressListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.medicine.AddressListActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
        target.mBtnTitleRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_add_address, "field 'mBtnAdd'");
        target.mBtnAdd = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_add_address, "field 'mLlAdd'");
        target.mLlAdd = (LinearLayout) view;
        // The left title button is not kept in a field; only its click is wired, with debouncing.
        view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View v)
                    {
                        target.onBackClick(v);
                    }
                });
    }

    /**
     * The click listener on the left title button stays attached; only fields are cleared.
     */
    public static void reset(com.selvotec.biz.medicine.AddressListActivity target)
    {
        target.mTvTitle = null;
        target.mBtnTitleRight = null;
        target.mBtnAdd = null;
        target.mLlAdd = null;
    }
}
