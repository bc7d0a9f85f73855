package com.selvotec.ptt.knowledge.maplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * MapListView whose key list and value list share the width equally.
 */
public class MapListSameWidthView extends MapListView {

    public MapListSameWidthView(Context context) {
        super(context);
        makeListsSameWidth();
    }

    public MapListSameWidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeListsSameWidth();
    }

    public MapListSameWidthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        makeListsSameWidth();
    }

    private void makeListsSameWidth() {
        ViewGroup.LayoutParams keyParams = list1.getLayoutParams();
        ViewGroup.LayoutParams valueParams = list2.getLayoutParams();
        if (keyParams instanceof LinearLayout.LayoutParams && valueParams instanceof LinearLayout.LayoutParams
                && list1.getParent() == list2.getParent()
                && ((LinearLayout) list1.getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
            keyParams.width = 0;
            ((LinearLayout.LayoutParams) keyParams).weight = 1;
            valueParams.width = 0;
            ((LinearLayout.LayoutParams) valueParams).weight = 1;
            list1.setLayoutParams(keyParams);
            list2.setLayoutParams(valueParams);
        }
    }
}
