/*
 * Assigns the eight view fields of a ShareRightItem from a source view, and nulls them again.
 * inject finds each id through the ButterKnife finder in field order and casts the result. reset
 * drops every reference, including llContainer, which carries the long-press handler.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ShareRightItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ShareRightItem shareRightItem, Object source)
  {
    // findRequiredView fails with the quoted field description when an id is missing. The first
    // absent view therefore stops injection and leaves the later fields unassigned.
    View view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    shareRightItem.tvTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    shareRightItem.ivHead = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    shareRightItem.tvName = ((TextView)view);
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    shareRightItem.tvTitle = ((TextView)view);
    view = finder.findRequiredView(source, 2131302626, "field 'tvContent'");
    shareRightItem.tvContent = ((TextView)view);
    view = finder.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    shareRightItem.viewTip = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    shareRightItem.tvTip = ((TextView)view);
    // llContainer must be a LinearLayout, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, 2131299329, "field 'llContainer'");
    shareRightItem.llContainer = ((LinearLayout)view);
  }
  
  public static void reset(ShareRightItem shareRightItem)
  {
    shareRightItem.tvTime = null;
    shareRightItem.ivHead = null;
    shareRightItem.tvName = null;
    shareRightItem.tvTitle = null;
    shareRightItem.tvContent = null;
    shareRightItem.viewTip = null;
    shareRightItem.tvTip = null;
    shareRightItem.llContainer = null;
  }
}
