/*
 * A fragment that only names its content layout to AbsBaseFragment. init ignores both the saved
 * state and the inflated view, so nothing is bound or loaded.
 */
package com.selvotec.onlineprescribe.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class EnforcementDetailFragment extends AbsBaseFragment {
    @Override
    protected int getContentLayout() {
        return R.layout.onlineprecribe_fragment_enforcementdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }
}
