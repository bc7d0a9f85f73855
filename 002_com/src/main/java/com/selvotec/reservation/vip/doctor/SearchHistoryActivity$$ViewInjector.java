/*
 * Binds SearchHistoryActivity's search EditText, cancel TextView and clear ImageView. inject looks
 * up each required view by id through the ButterKnife finder and casts it to its field's type.
 * reset nulls all three fields.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class SearchHistoryActivity$$ViewInjector
{
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.SearchHistoryActivity target, Object source)
    {
        View view;
        // Each lookup fails with the quoted field description when the id is missing, so after
        // inject the activity's null checks on these fields always pass.
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'searchIcon'");
        target.searchIcon = (ImageView) view;
    }

    public static void reset(com.selvotec.reservation.vip.doctor.SearchHistoryActivity target)
    {
        target.etSearch = null;
        target.tvCancel = null;
        target.searchIcon = null;
    }
}
