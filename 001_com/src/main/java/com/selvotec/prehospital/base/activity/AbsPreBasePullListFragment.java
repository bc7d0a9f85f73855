package com.selvotec.prehospital.base.activity;

import com.selvotec.android.base.activity.AbsBaseDragListFragment;

/**
 * Base of the pre-hospital list fragments that are pulled to refresh and to load the next page.
 */
public abstract class AbsPreBasePullListFragment extends AbsBaseDragListFragment {
    protected void setListDividerHeight(int height) {
        setDividerHeight(height);
    }

    /**
     * Redraws the rows after the data list was changed in place.
     */
    public void invalidated() {
        updata();
    }
}
