/*
 * Shows the release clause page in a WebView. After binding views and setting the title, it asks
 * an API object for the page URL. dealSuccess loads that URL and marks the fragment as loaded or
 * failed; dealError hands errors to the base class. A refresh repeats the request, and the back
 * button closes the host activity.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.paramutils.EncodeParasUtils;
import com.selvotec.ptt.doctorbrand.comment.api.GetReleaseClauseUrlAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.ReleaseClauseUrlEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ReleaseClauseFragment extends AbsBaseFragment {

    @InjectView(R.id.action_bar_title)
    TextView tvTitle;

    @InjectView(R.id.action_bar_right)
    TextView tvRight;

    @InjectView(R.id.webView)
    WebView mWebView;

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_release_clause;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before initTitle and initWebView use them.
        ButterKnife.inject(this, contentView);
        initTitle();
        initWebView();
        loadData();
    }

    private void initTitle() {
        tvTitle.setText(getString(R.string.ptt_comment_release_clause));
        tvRight.setVisibility(View.GONE);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for the loaded page, and rendering is given high priority.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    }

    private void loadData() {
        // Queues the URL request with the shared API helper, passing this fragment to the request.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetReleaseClauseUrlAPI(this));
    }

    public void dealSuccess(ReleaseClauseUrlEntity releaseClauseUrlEntity) {
        // Each step of the entity → content → url chain is checked, and a missing URL at any level
        // is reported as an error status.
        if (releaseClauseUrlEntity != null && releaseClauseUrlEntity.getContent() != null && releaseClauseUrlEntity.getContent().getUrl() != null) {
            mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(releaseClauseUrlEntity.getContent().getUrl()));
            // The status codes FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are passed to the base class, which decides what
            // they mean.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    public void dealError(int errCode, String errMsg) {
        // Leaves error display to the base class's default handling.
        defaultErrorHandle(errCode, errMsg);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Calls the base refresh first, then requests the URL again.
        loadData();
    }

    @OnClick({R.id.action_bar_left})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Closes the whole host activity rather than popping only this fragment.
        getActivity().finish();
    }
}
