/*
 * Binds SelectDistrictActivity's views. inject fills title from tv_title_hint. It then routes taps
 * on iv_back to target.onClick through ButterKnife's DebouncingOnClickListener, which ignores a
 * tap that arrives before the previous one has been handled. Both views are required.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Finder 생성 injector 호출
 * target 목표클래스
 */
public class SelectDistrictActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.SelectDistrictActivity target, Object source) {
        View view;
        //目标类中对应的View成员变量的类型为TextView
        view = finder.findRequiredView(source, R.id.tv_title_hint, "field 'title'");
        //将View类型强转为TextView后赋值给目标类
        target.title = (TextView) view;
        // method '调用 onClick' 方法
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        //将click事件绑定到回调方法
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the title field is cleared here; the click listener stays set on iv_back.
     */
    public static void reset(com.selvotec.ptt.finddoctor.SelectDistrictActivity target) {
        target.title = null;
    }
}
