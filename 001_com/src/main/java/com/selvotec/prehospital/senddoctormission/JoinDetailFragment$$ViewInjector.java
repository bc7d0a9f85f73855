/*
 * Binds the views of JoinDetailFragment's content layout to the fragment's fields and connects the
 * voice and bottom-button views to the fragment's onClick. Each view is looked up with
 * findRequiredView, so a layout without one of these ids fails at bind time rather than later.
 * reset nulls every bound field once the fragment no longer needs its views.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class JoinDetailFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.senddoctormission.JoinDetailFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.plan_scroll, "field 'mScrollView'");
        target.mScrollView = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.plan_describe, "field 'tvPlanDescribe'");
        target.tvPlanDescribe = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_plan_detail, "field 'llPlanDetail'");
        target.llPlanDetail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_plan_name, "field 'llPlanName'");
        target.llPlanName = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.plan_name, "field 'tvPlanName'");
        target.tvPlanName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_plan_voice, "field 'llPlanVoice'");
        target.llPlanVoice = (LinearLayout) view;
        // The description mentions both the field and the method, because this view is assigned
        // and also wired for clicks.
        view = finder.findRequiredView(source, R.id.play_voice, "field 'playVoice' and method 'onClick'");
        target.playVoice = (LinearLayout) view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread
        // re-enables clicks, so a fast double tap starts or stops playback only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v) {
                        // Every wired view goes to the same onClick, which tells the views apart
                        // by getId.
                        target.onClick(v);
                    }
                }
                );
        view = finder.findRequiredView(source, R.id.tv_plan_voice_length, "field 'tvPlanVoiceLength'");
        target.tvPlanVoiceLength = (TextView) view;
        view = finder.findRequiredView(source, R.id.imv_play_voice_icon, "field 'imgPlayVoiceIcon'");
        target.imgPlayVoiceIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_plan_task, "field 'llPlanTask'");
        target.llPlanTask = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_plan_task_add, "field 'llPlanTaskAdd'");
        target.llPlanTaskAdd = (LinearLayout) view;
        // The bottom button shares the same debounced forwarding, so a double tap opens the date
        // dialog once.
        view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
        target.btnBottom = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v) {
                        target.onClick(v);
                    }
                }
                );
    }

    /**
     * Clears all twelve bound fields. The click listeners set in inject stay attached to the
     * views.
     */
    public static void reset(com.selvotec.prehospital.senddoctormission.JoinDetailFragment target) {
        target.mScrollView = null;
        target.tvPlanDescribe = null;
        target.llPlanDetail = null;
        target.llPlanName = null;
        target.tvPlanName = null;
        target.llPlanVoice = null;
        target.playVoice = null;
        target.tvPlanVoiceLength = null;
        target.imgPlayVoiceIcon = null;
        target.llPlanTask = null;
        target.llPlanTaskAdd = null;
        target.btnBottom = null;
    }
}
