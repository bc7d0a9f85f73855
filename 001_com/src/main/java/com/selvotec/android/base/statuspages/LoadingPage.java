/*
 * A StatusPage that returns 0 as its layout id and leaves its view creation and destruction hooks
 * empty.
 */
package com.selvotec.android.base.statuspages;

import android.view.View;

import com.selvotec.android.base.frameworks.statuspage.StatusPage;

public class LoadingPage extends StatusPage{
    @Override
    protected int getLayoutId() {
        return 0;

    }

    @Override
    protected void onCreateView(View entryView) {

    }

    @Override
    protected void onDestroyView() {

    }
}
