/*
 * Shows the queuing mechanism page in a WebView: init takes the queuing_url extra from the host
 * activity's intent, passes it through EncodeParasUtils.generateWebViewUrl, and loads the result
 * with JavaScript on and password saving off.
 */
package com.selvotec.prehospital.booking.doctor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixnodor.agent.app.mobile.delegate.CWWebViewUtil;
import com.selvotec.android.R;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;

/**
 * 排队机制
 */
public class QueuingMechanismFragment extends AbsPreBaseFragment {
    WebView view;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_queuingmechanism_layout;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        view = (WebView) contentView.findViewById(R.id.queuing_webView1);
        CWWebViewUtil.addJavascriptInterface(view, "com/selvotec/prehospital/booking/doctor/QueuingMechanismFragment");
        view.getSettings().setSavePassword(false);
        view.getSettings().setJavaScriptEnabled(true);
        String url = EncodeParasUtils.generateWebViewUrl(getActivity().getIntent().getStringExtra(
                "queuing_url"));
        view.loadUrl(url);
        // Marked successful as soon as loadUrl starts, without waiting for the page to finish
        // loading.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

}
