/*
 * Binds the shadow text view of SectionDetailActivity. inject looks up the required view tv_shadow
 * through the ButterKnife finder and stores it in the target's shadow field. reset sets that field
 * back to null.
 */
package com.selvotec.ptt.section;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * 间接注入类
 */
public class SectionDetailActivity$$ViewInjector {
    /**
     * 将注入的类Activity，xml的view，以及注入的字段field传进来
     *
     * @param finder
     * @param target
     * @param view
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.section.SectionDetailActivity target, Object view) {
        // The text names the field in the error ButterKnife raises if tv_shadow is absent.
        View view_shadow = finder.findRequiredView(view, R.id.tv_shadow, "field 'shadow'");//找到id
        target.shadow = (TextView) view_shadow;//强制类型转换，赋值
    }

    /**
     * 将注入过的view重新设置为null
     *
     * @param target
     */
    public static void reset(com.selvotec.ptt.section.SectionDetailActivity target) {
        target.shadow = null;
    }

}
