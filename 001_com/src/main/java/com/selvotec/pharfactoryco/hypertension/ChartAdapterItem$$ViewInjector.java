/*
 * Binds ChartAdapterItem's three chart image views and two advice text views by resource id
 * through ButterKnife's finder, and can clear them again. inject casts each found view to its
 * field's type, and findRequiredView fails with the quoted field name when an id is missing. reset
 * nulls every field so the item no longer holds those views.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChartAdapterItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final ChartAdapterItem target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_chart_1, "field 'ivChart1'");
        target.ivChart1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_chart_2, "field 'ivChart2'");
        target.ivChart2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_chart_3, "field 'ivChart3'");
        target.ivChart3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.advice_label, "field 'adviceLabel'");
        target.adviceLabel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_advice, "field 'tvAdvice'");
        target.tvAdvice = (TextView) view;
    }

    public static void reset(ChartAdapterItem target)
    {
        target.ivChart1 = null;
        target.ivChart2 = null;
        target.ivChart3 = null;
        target.adviceLabel = null;
        target.tvAdvice = null;
    }
}
