package com.selvotec.prehospital.base.components.customhlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

import com.selvotec.android.base.components.horizontallistview.library.widget.CustomHListView;

/**
 * The attachment row of the pre-hospital pages, whose items show a delete button while
 * setOpenDeleteBtn(true) is in force.
 */
public class PreCustomHListView extends CustomHListView {

    private boolean mOpenDeleteBtn;

    public PreCustomHListView(Context context) {
        super(context);
    }

    public PreCustomHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenDeleteBtn(boolean open) {
        mOpenDeleteBtn = open;
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    @Override
    public boolean getShowDeleteBtn() {
        return mOpenDeleteBtn;
    }
}
