/*
 * Binds three title-bar views of SelectAreaActivity by id: the title text, the right-hand button
 * and the area icon. reset nulls all of them. findRequiredView raises an error naming the field
 * when an id is missing from the source.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectAreaActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SelectAreaActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) view;
        // The view with id btn_title_right goes into the field named selectCity.
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
        target.selectCity = (TextView) view;
        view = finder.findRequiredView(source, R.id.area_icon, "field 'areaIcon'");
        target.areaIcon = (ImageView) view;
    }

    public static void reset(com.selvotec.biz.vip.doctor.SelectAreaActivity target) {
        target.titleTv = null;
        target.selectCity = null;
        target.areaIcon = null;
    }
}
