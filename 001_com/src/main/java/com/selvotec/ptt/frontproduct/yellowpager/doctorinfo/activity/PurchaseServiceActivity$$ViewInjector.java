/*
 * Binds the activity's list view and bottom bar to their layout views by id, and routes clicks on
 * the quick-apply view through a debouncing listener to the activity's onClick. reset clears the
 * two field references.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PurchaseServiceActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PurchaseServiceActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.listview_base_info, "field 'mListView'");
        target.mListView = (ListView) view;
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
        target.mRlBottom = (RelativeLayout) view;
        // The click listener set here is not removed by reset; reset only nulls the fields.
        view = finder.findRequiredView(source, R.id.tv_quick_apply, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    public static void reset(PurchaseServiceActivity target)
    {
        target.mListView = null;
        target.mRlBottom = null;
    }
}
