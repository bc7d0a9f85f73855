/*
 * Binds the fragment's views from a layout source and wires up their clicks. inject looks up each
 * required view, casts it into the matching public field of the target, and sends clicks on the
 * send and photo icons through debouncing listeners to the target's single onClick. reset nulls
 * every field that inject set, so the two are used as a pair.
 */
package com.selvotec.ptt.guidediagnoseflow.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.view.AutoLoadMoreListView;

public class GuideDianoseFlowFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final GuideDianoseFlowFragment target, Object source)
    {
        View view;
        // findRequiredView raises an error that names the field if the id is missing, so every one
        // of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.list_flow, "field 'mLv_Flow'");
        target.mLv_Flow = (AutoLoadMoreListView) view;
        view = finder.findRequiredView(source, R.id.iv_send, "field 'mIvSendContent' and method 'onClick'");
        target.mIvSendContent = (ImageView) view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View p0)
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, 2131297571, "field 'mEt_Content'");
        target.mEt_Content = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIv_TakePhoto' and method 'onClick'");
        target.mIv_TakePhoto = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(View p0)
                    {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLl_Bottom'");
        target.mLl_Bottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
        target.suggestionBox = (ImageView) view;
        view = finder.findRequiredView(source, R.id.suggestion_box_2, "field 'suggestionBox2'");
        target.suggestionBox2 = (ImageView) view;
    }

    /**
     * Afterwards the target's view fields are empty until inject runs again.
     */
    public static void reset(GuideDianoseFlowFragment target)
    {
        target.mLv_Flow = null;
        target.mIvSendContent = null;
        target.mEt_Content = null;
        target.mIv_TakePhoto = null;
        target.mLl_Bottom = null;
        target.suggestionBox = null;
        target.suggestionBox2 = null;
    }
}
