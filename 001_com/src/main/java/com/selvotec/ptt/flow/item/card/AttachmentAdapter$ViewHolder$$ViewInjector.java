/*
 * Assigns a ViewHolder's image, title and tip fields from the item view, and sets them back to
 * null on reset. Every lookup is required.
 */
package com.selvotec.ptt.flow.item.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;

/**
 * Binds the holder's three views. R here is com.example.payui.R, except other_tip, which comes
 * from com.selvotec.android.R.
 */
public class AttachmentAdapter$ViewHolder$$ViewInjector
{
    /**
     * findRequiredView fails with the quoted field name when an id is missing. The casts expect
     * one ImageView and two TextViews.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.card.AttachmentAdapter.ViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'ivImg'");
        target.ivImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.text, "field 'tvText'");
        target.tvText = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.other_tip, "field 'tvOtherTip'");
        target.tvOtherTip = (TextView) view;
    }
    /**
     * Clears the three fields that inject set.
     */
    public static void reset(com.selvotec.ptt.flow.item.card.AttachmentAdapter.ViewHolder target)
    {
        target.ivImg = null;
        target.tvText = null;
        target.tvOtherTip = null;
    }
}
