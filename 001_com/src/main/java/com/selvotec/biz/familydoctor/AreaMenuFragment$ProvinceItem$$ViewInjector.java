/*
 * Binds ProvinceItem's tv_province from the row view passed to ButterKnife.inject and nulls it in
 * reset; the id must exist in the row layout or findRequiredView fails.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AreaMenuFragment$ProvinceItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AreaMenuFragment.ProvinceItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
        target.tv_province = (TextView) view;
    }

    public static void reset(AreaMenuFragment.ProvinceItem target) {
        target.tv_province = null;
    }
}
