/*
 * Binds a ProvinceItem's tv_province field to the TextView with id tv_province inside the given
 * source, and clears that binding again.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AreaMenuFragment$ProvinceItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AreaMenuFragment.ProvinceItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
        target.tv_province = (TextView) view;
    }

    public static void reset(AreaMenuFragment.ProvinceItem target)
    {
        // Drops the view reference so the row no longer holds it after reset.
        target.tv_province = null;
    }
}
