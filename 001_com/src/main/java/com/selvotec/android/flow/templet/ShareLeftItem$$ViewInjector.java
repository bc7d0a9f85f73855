/*
 * Binds the seven view fields of a ShareLeftItem to views found in a source, and clears them
 * again. inject looks up each view through the given ButterKnife finder and casts it to its
 * field's type, and reset sets every field back to null so the item no longer holds the views.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ShareLeftItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ShareLeftItem shareLeftItem, Object source)
  {
    // Each lookup goes through findRequiredView, which fails with the quoted field description in
    // its message when the source has no view with that id. A view of another type fails at the
    // cast instead.
    View view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    shareLeftItem.tvTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    shareLeftItem.ivHead = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    shareLeftItem.tvName = ((TextView)view);
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    shareLeftItem.tvTitle = ((TextView)view);
    view = finder.findRequiredView(source, 2131302626, "field 'tvContent'");
    shareLeftItem.tvContent = ((TextView)view);
    view = finder.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    // viewTip is declared as a plain View, so it is assigned without a cast.
    shareLeftItem.viewTip = view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    shareLeftItem.tvTip = ((TextView)view);
  }
  
  public static void reset(ShareLeftItem shareLeftItem)
  {
    shareLeftItem.tvTime = null;
    shareLeftItem.ivHead = null;
    shareLeftItem.tvName = null;
    shareLeftItem.tvTitle = null;
    shareLeftItem.tvContent = null;
    shareLeftItem.viewTip = null;
    shareLeftItem.tvTip = null;
  }
}
