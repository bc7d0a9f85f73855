/*
 * Binds each annotated view field of SettingFragment to its view inside a given source through
 * ButterKnife's Finder, and clears those fields again. inject looks up sixteen ids in the source
 * and stores each result, casting it to the field's widget type where the field is narrower than
 * View. reset sets the same sixteen fields back to null so the fragment no longer holds references
 * to the views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.setting.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SettingFragment$$ViewInjector
{
    /**
     * Every lookup is required: findRequiredView fails with the quoted field description when the
     * id is absent from source, so the layout must contain all sixteen ids. A single local view is
     * reused for each lookup before it is cast and assigned.
     */
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.my.setting.fragment.SettingFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutPhoneSetting, "field 'layoutPhoneSetting'");
        target.layoutPhoneSetting = view;
        view = finder.findRequiredView(source, R.id.lineBelowPhoneSetting, "field 'lineBelowPhoneSetting'");
        target.lineBelowPhoneSetting = view;
        view = finder.findRequiredView(source, R.id.tvPatientPhoneNum, "field 'tvPatientPhoneNum'");
        // The cast throws ClassCastException if the layout declares a different widget type under
        // this id; layoutPhoneSetting, lineBelowPhoneSetting and privacy_layout are plain View
        // fields and need no cast.
        target.tvPatientPhoneNum = (TextView) view;
        // Here and for several later fields the resource id and the field name differ; the
        // description string carries the field name, so a lookup error points at the field rather
        // than the id.
        view = finder.findRequiredView(source, R.id.open_colse_password, "field 'privacyPasswordLayout'");
        target.privacyPasswordLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.privacy_password_tv, "field 'privacyPasswordTextview'");
        target.privacyPasswordTextview = (TextView) view;
        view = finder.findRequiredView(source, R.id.logout_button, "field 'logoutButton'");
        target.logoutButton = (Button) view;
        view = finder.findRequiredView(source, R.id.version_message, "field 'versionMessage'");
        target.versionMessage = (TextView) view;
        view = finder.findRequiredView(source, R.id.version_update_layout, "field 'versionUpdate'");
        target.versionUpdate = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_network_diagnose, "field 'rlNetworkDiagnose'");
        target.rlNetworkDiagnose = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.push_setting_img, "field 'pushSettingImg'");
        target.pushSettingImg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.about_selvotec_layout, "field 'aboutSelvotec'");
        target.aboutSelvotec = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clearCacheLayout'");
        target.clearCacheLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.clear_cache_tv, "field 'clearCacheTextview'");
        target.clearCacheTextview = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_upload, "field 'rlUpload'");
        target.rlUpload = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_zhuxiao, "field 'rl_zhuxiao'");
        target.rl_zhuxiao = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.privacy_layout, "field 'privacy_layout'");
        target.privacy_layout = view;
    }

    /**
     * Fields are cleared in a different order from inject, which does not matter because each step
     * is a plain null assignment; any field added to inject must also be nulled here.
     */
    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.my.setting.fragment.SettingFragment target) {
        target.layoutPhoneSetting = null;
        target.lineBelowPhoneSetting = null;
        target.tvPatientPhoneNum = null;
        target.privacyPasswordLayout = null;
        target.privacyPasswordTextview = null;
        target.logoutButton = null;
        target.versionMessage = null;
        target.versionUpdate = null;
        target.rlNetworkDiagnose = null;
        target.pushSettingImg = null;
        target.aboutSelvotec = null;
        target.clearCacheLayout = null;
        target.clearCacheTextview = null;
        target.rlUpload = null;
        target.rl_zhuxiao = null;
        target.privacy_layout = null;
    }
}
