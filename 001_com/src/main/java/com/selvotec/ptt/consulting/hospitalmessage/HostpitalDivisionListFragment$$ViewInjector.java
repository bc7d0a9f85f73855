/*
 * Binds the fragment's listView field to the view with id mylistview inside the source and clears
 * it again on reset. findRequiredView raises an error naming "field 'listView'" when that view is
 * absent.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HostpitalDivisionListFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitalmessage.HostpitalDivisionListFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.mylistview, "field 'listView'");
        target.listView = (ListView) view;
    }

    public static void reset(com.selvotec.ptt.consulting.hospitalmessage.HostpitalDivisionListFragment target)
    {
        // Only the field reference is dropped; the ListView and its adapter stay untouched.
        target.listView = null;
    }
}
