/*
 * Binds the view fields of a BusinessItemView to children of a source, looked up by resource id
 * through ButterKnife's Finder, and clears them again. inject must run before any code reads those
 * fields, and reset nulls each of the ten so the item no longer holds the views after unbinding.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class BusinessItemView$$ViewInjector
{
    /**
     * Each lookup is required: when a view with that id is absent, ButterKnife fails and names the
     * quoted field in its error, so the layout must contain all ten ids. The result is cast to the
     * field type, so an id bound to a different widget class fails with a cast error.
     */
    public static void inject(ButterKnife.Finder finder, BusinessItemView target, Object source)
    {
        target.itemFlowBusinessTime = (TextView) finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'itemFlowBusinessTime'");
        target.itemFlowBusinessTitle = (TextView) finder.findRequiredView(source, R.id.item_flow_business_title, "field 'itemFlowBusinessTitle'");
        target.itemFlowBusinessContent = (TextView) finder.findRequiredView(source, R.id.item_flow_business_content, "field 'itemFlowBusinessContent'");
        target.itemFlowBusinessPrivacy = (TextView) finder.findRequiredView(source, R.id.item_flow_business_privacy, "field 'itemFlowBusinessPrivacy'");
        target.itemFlowBusinessAttachment = (AttachmentView) finder.findRequiredView(source, R.id.item_flow_business_attachment, "field 'itemFlowBusinessAttachment'");
        target.llLinkToContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_link_to_content, "field 'llLinkToContent'");
        target.rlLinkToContent = (RelativeLayout) finder.findRequiredView(source, R.id.rl_link_to_content, "field 'rlLinkToContent'");
        target.rlFlow = (RelativeLayout) finder.findRequiredView(source, R.id.rl_flow, "field 'rlFlow'");
        target.dashline = (View) finder.findRequiredView(source, R.id.item_flow_business_dashline, "field 'dashline'");
        target.orderDetail = (TextView) finder.findRequiredView(source, R.id.look_order_detail, "field 'orderDetail'");
    }

    public static void reset(BusinessItemView target)
    {
        target.itemFlowBusinessTime = null;
        target.itemFlowBusinessTitle = null;
        target.itemFlowBusinessContent = null;
        target.itemFlowBusinessPrivacy = null;
        target.itemFlowBusinessAttachment = null;
        target.llLinkToContent = null;
        target.rlLinkToContent = null;
        target.rlFlow = null;
        target.dashline = null;
        target.orderDetail = null;
    }

}
