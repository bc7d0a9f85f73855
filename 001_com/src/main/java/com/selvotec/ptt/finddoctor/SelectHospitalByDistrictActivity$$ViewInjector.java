package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Finder 생성 injector 호출
 * target 목표클래스
 */
public class SelectHospitalByDistrictActivity$$ViewInjector {
    /**
     * Binds tv_concel and tv_current_loc; findRequiredView fails if the layout lacks either one.
     */
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.SelectHospitalByDistrictActivity target, Object source) {
        View view;
        //获得 id 为 tv_concel 的 view
        view = finder.findRequiredView(source, R.id.tv_concel, "field 'mTvConcel'");
//将View强转为目标类中对应成员变量的类型TextView之后赋值
        target.mTvConcel = (TextView) view;
        //获得 id 为 tv_current_loc 的 view
        view = finder.findRequiredView(source, R.id.tv_current_loc, "field 'mTvCurrentLoc'");
//将View强转为目标类中对应成员变量的类型TextView之后赋值
        target.mTvCurrentLoc = (TextView) view;
    }

    /**
     * Clears both views, while any click listeners set on them stay in place.
     */
    public static void reset(com.selvotec.ptt.finddoctor.SelectHospitalByDistrictActivity target) {
        target.mTvConcel = null;
        target.mTvCurrentLoc = null;
    }
}
