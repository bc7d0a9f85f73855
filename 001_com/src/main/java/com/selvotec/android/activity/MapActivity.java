/*
 * Builds a screen around one ListView whose look, adapter and optional top and bottom views come
 * from abstract subclass hooks. In onFindViews the list is set up in a fixed order: click
 * listener, background, onInitAdapter, divider, selector, margin, and finally the adapter from
 * getAdapter is attached. Then the top and bottom views are added to their containers. Item clicks
 * are reported to MobileDispatcher before reaching onListViewItemClick. A separate string-keyed
 * map lets subclasses collect values through putAll and read them back with getMap.
 */
package com.selvotec.android.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MapActivity extends ProfileActivity {

  private ListView listView;

  /**
   * Never null; putAll merges into it and getMap returns this same live map, so callers' changes
   * show here directly.
   */
  private Map<String, Object> entity = new HashMap<String, Object>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContainerView(null);
  }

  @Override
  protected void onFindViews() {
    super.onFindViews();
    initListView();
    includeTopAndBottomView();
  }

  private void initListView() {
    listView = (ListView) findViewById(R.id.layout_listView);
    listView.setOnItemClickListener(itemClickListener);
    setListViewBackground();
    // Runs before getAdapter is called at the end of this method, so subclasses can build their
    // adapter here.
    onInitAdapter();
    setListViewDivider();
    setListViewSelector();
    setListViewMargin();
    listView.setAdapter(getAdapter());
  }

  private void setListViewBackground() {
    int backgroundRes = getListViewBackgroundResource();

    // A positive resource id wins, then a non-null drawable, then the rounded white default; e.g.
    // resource 0 with drawable null gives shape_white_corner5.
    if (backgroundRes > 0) {
      listView.setBackgroundResource(backgroundRes);
    } else {
      Drawable backgroundDrawable = getListViewBackground();

      if (backgroundDrawable != null) {
        listView.setBackgroundDrawable(backgroundDrawable);
      } else {
        listView.setBackgroundResource(R.drawable.shape_white_corner5);
      }
    }
  }

  private void setListViewDivider() {
    Drawable divider = getListViewDivider();

    if (divider != null) {
      listView.setDivider(divider);
    }

    // Applied even when the divider is null, so the list's default divider still takes the
    // subclass height.
    listView.setDividerHeight(getDividerHeight());
  }

  private void setListViewSelector() {
    // A nonzero selector resource id takes precedence over the getListSelector drawable.
    if (getListSelectorDrawableRes() == 0) {
      Drawable selector = getListSelector();

      if (selector != null) {
        listView.setSelector(getListSelector());
      }
    } else {
      listView.setSelector(getListSelectorDrawableRes());
    }
  }

  private void setListViewMargin() {
    // Margins are only applied when the list sits in a LinearLayout; other layout params leave the
    // margin hook ignored.
    if (listView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
      LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
      Margin margin = getListViewMargin();

      if (margin != null) {
        rootLayoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        listView.setLayoutParams(rootLayoutParams);
      }
    }
  }

  public ListView getListView() {
    return this.listView;
  }

  private void includeTopAndBottomView() {
    View topView = getTopView();
    if (topView != null) {
      ((LinearLayout) findViewById(R.id.layout_top)).addView(topView, getMatchParentWidthLayoutParams());
    }

    View bottomView = getBottomView();
    // With no bottom view the list switches to wrap_content height instead of its layout height.
    if (bottomView == null) {
      setListViewWrapHeight();
    }
    if (bottomView != null) {
      ((LinearLayout) findViewById(R.id.layout_bottom)).addView(bottomView, getMatchParentWidthLayoutParams());
    }

  }

  private void setListViewWrapHeight() {
    // These fresh params replace the list's current ones, so any margin set earlier is lost and
    // must be applied again below.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    Margin margin = getListViewMargin();
    if (margin != null) {
      layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
    }
    listView.setLayoutParams(layoutParams);
  }

  public void setTopMatchParentHeight() {
    findViewById(R.id.layout_top).setLayoutParams(getMatchParentLayoutParams());
  }
  
  public void setTopWrapContentHeight() {
    findViewById(R.id.layout_top).setLayoutParams(getMatchParentWidthLayoutParams());
  }

  protected abstract void onInitAdapter();

  protected abstract void onListViewItemClick(AdapterView<?> parent, View view, int position, long id);

  protected abstract Drawable getListViewBackground();

  protected abstract int getListViewBackgroundResource();

  protected abstract Drawable getListViewDivider();

  protected abstract Drawable getListSelector();

  protected abstract int getListSelectorDrawableRes();

  protected abstract View getTopView();

  protected abstract View getBottomView();

  protected abstract AbaseAdapter getAdapter();

  protected abstract int getDividerHeight();

  protected abstract Margin getListViewMargin();

  /**
   * Expects the attached adapter to be an AbaseAdapter and passes on whether the fetched page was
   * the last one.
   */
  protected void invalidateListViewByFetched(boolean isLastPage) {
    ((AbaseAdapter) listView.getAdapter()).notifyDataSetInvalidatedByFetched(isLastPage);
  }

  protected void putAll(Map<String, Object> entity) {
    // Null or empty input leaves the map untouched; otherwise keys already present are
    // overwritten.
    if (null == entity || entity.size() == 0) {
      return;
    }

    this.entity.putAll(entity);
  }

  protected Map<String, Object> getMap() {
    return entity;
  }

  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Arguments go in the order parent, view, position, id, matching the descriptor string, and
      // the monitor call happens before the subclass handler.
      List<Object> args = new ArrayList<Object>();
      args.add(parent);
      args.add(view);
      args.add(Integer.valueOf(position));
      args.add(Long.valueOf(id));
      MobileDispatcher.monitorListener(args, "com/selvotec/android/activity/MapActivity$1", "onItemClick",
          "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
      onListViewItemClick(parent, view, position, id);
    }
  };

}
