/*
 * Base for a list header: subclasses give a layout id and set up the inflated view, and onResume
 * and onPause do nothing by default.
 */
package com.selvotec.android.base.activity;

import android.content.Context;
import android.view.View;

public abstract class AbsListHeader {

    public Context mContext;

    abstract public int getHeaderLayout();

    abstract public void init(View headerView);

    public void onResume() {


    }

    ;

    public void onPause() {


    }

    ;


}
