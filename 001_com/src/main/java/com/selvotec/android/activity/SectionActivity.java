/*
 * Adds an insertion-ordered title map that subclasses fill in onMetaTitles, which runs after the
 * list and its top and bottom views are set up.
 */
package com.selvotec.android.activity;

import java.util.LinkedHashMap;

public abstract class SectionActivity extends MapActivity {

  private LinkedHashMap<String, Object> titles = new LinkedHashMap<String, Object>();

  public LinkedHashMap<String, Object> getTitles() {
    return titles;
  }

  @Override
  protected void onFindViews() {
    super.onFindViews();
    onMetaTitles(titles);
  }

  protected abstract void onMetaTitles(LinkedHashMap<String, Object> titles);
}
