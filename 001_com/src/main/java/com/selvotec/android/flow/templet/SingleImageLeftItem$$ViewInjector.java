/*
 * Binds and releases the four view fields of a SingleImageLeftItem. inject finds each id in the
 * source through the ButterKnife finder and casts it, failing at the first missing view. reset
 * sets all four fields back to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SingleImageLeftItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SingleImageLeftItem singleImageLeftItem, Object source)
  {
    View view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    singleImageLeftItem.tvTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    singleImageLeftItem.ivHead = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    singleImageLeftItem.tvName = ((TextView)view);
    // ivImg must be an ImageView, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    singleImageLeftItem.ivImg = ((ImageView)view);
  }
  
  public static void reset(SingleImageLeftItem singleImageLeftItem)
  {
    singleImageLeftItem.tvTime = null;
    singleImageLeftItem.ivHead = null;
    singleImageLeftItem.tvName = null;
    singleImageLeftItem.ivImg = null;
  }
}
