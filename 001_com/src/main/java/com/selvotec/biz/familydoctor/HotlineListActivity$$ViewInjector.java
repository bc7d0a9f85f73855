/*
 * Binds HotlineListActivity's title and right-button text views by id, and both are required.
 * Debounced clicks on the left title button go to onBackClick.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HotlineListActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final HotlineListActivity target, final Object source) {
        target.mTvTitle = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mBtnTitleRight = (TextView)finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
        final View view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onBackClick(p0);
            }
        });
    }
    
    /**
     * Only the two view fields are cleared; the back listener is not held in a field.
     */
    public static void reset(final HotlineListActivity target) {
        target.mTvTitle = null;
        target.mBtnTitleRight = null;
    }
}
