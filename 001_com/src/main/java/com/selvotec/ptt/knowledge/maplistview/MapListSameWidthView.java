package com.selvotec.ptt.knowledge.maplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

    /**
     * The key list and the part holding the value list sit side by side in one horizontal
     * LinearLayout; both get the same weight.
     */
    private void makeListsSameWidth() {
        if (!(list1.getParent() instanceof LinearLayout)) {
            return;
        }
        LinearLayout row = (LinearLayout) list1.getParent();
        View valuePart = list2;
        while (valuePart.getParent() != row && valuePart.getParent() instanceof View) {
            valuePart = (View) valuePart.getParent();
        }
        if (valuePart.getParent() != row || row.getOrientation() != LinearLayout.HORIZONTAL) {
            return;
        }
        setWeight(list1);
        setWeight(valuePart);
    }

    private static void setWeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            params.width = 0;
            ((LinearLayout.LayoutParams) params).weight = 1;
            view.setLayoutParams(params);
        }
    }
}
