/*
 * Assigns an AttachmentCard's title TextView and attachment RecyclerView from the inflated card
 * view, and sets both back to null on reset.
 */
package com.selvotec.ptt.flow.item.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenratia.zhumu.R;

/**
 * The title id comes from com.fenratia.zhumu.R and the list id from com.selvotec.android.R; both views
 * are required.
 */
public class AttachmentCard$$ViewInjector
{
    /**
     * Each lookup fails with the quoted field name when its id is absent from the card layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.card.AttachmentCard target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'content'");
        target.content = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.rv_attachments, "field 'rvAttachments'");
        target.rvAttachments = (RecyclerView) view;
    }
    /**
     * Nulls the two fields that inject set.
     */
    public static void reset(com.selvotec.ptt.flow.item.card.AttachmentCard target)
    {
        target.content = null;
        target.rvAttachments = null;
    }
}
