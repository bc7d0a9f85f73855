/*
 * Binds the doctor list, the title background and the error layout of SeeRayDocListActivity.
 * Clicks on the title back and title right views all go to its single onClick, which tells them
 * apart by view id. reset clears the three fields but leaves the click listeners on the views.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class SeeRayDocListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SeeRayDocListActivity target, Object source)
    {
        target.lvDoctor = (ScrollMonitorListView)finder.findRequiredView(source, R.id.lv_doctor, "field 'lvDoctor'");
        target.titleBackground = (View)finder.findRequiredView(source, R.id.title_bg, "field 'titleBackground'");
        target.layoutError = (RelativeLayout)finder.findRequiredView(source, com.selvotec.android.R.id.layout_error, "field 'layoutError'");
        // The two click-only views are not kept in fields, so one local variable is reused for
        // each lookup before its listener is set.
        View view = null;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.title_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p1)
            {
                target.onClick(p1);
            }
        });
    }

    public static void reset(SeeRayDocListActivity target)
    {
        target.lvDoctor = null;
        target.titleBackground = null;
        target.layoutError = null;
    }

}
