/*
 * Fills MultiImageLeftItem's five view fields by looking up their resource ids in a source through
 * a ButterKnife Finder, and clears them again. inject must run before the item reads those fields.
 * findRequiredView fails, quoting the field description, when an id is missing from the layout.
 * reset sets each field back to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/** Injector for MultiImageLeftItem */
public class MultiImageLeftItem$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MultiImageLeftItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content_container, "field 'llContentContainer'");
    target.llContentContainer = (LinearLayout) view;
  }

  public static void reset(MultiImageLeftItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.llContentContainer = null;
  }
}
