/*
 * Shows the release clause page in a web view. init binds the views, sets the title, hides the
 * right button and enables JavaScript, then queues a GetReleaseClauseUrlAPI request. The reply
 * goes to dealSuccess, which loads the encoded URL and sets the success state, or to dealError;
 * onRefresh sends the request again. The left action-bar button closes the hosting activity.
 */
package com.selvotec.ptt.doctorcomment.fragment;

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
import com.selvotec.ptt.doctorcomment.api.GetReleaseClauseUrlAPI;
import com.selvotec.ptt.doctorbrand.comment.entity.ReleaseClauseUrlEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class ReleaseClauseFragment extends AbsBaseFragment
{
    @InjectView(R.id.action_bar_title)
    TextView tvTitle;
    @InjectView(R.id.action_bar_right)
    TextView tvRight;
    @InjectView(R.id.webView)
    WebView mWebView;
    
    @Override
    public void setFragmentType(int fragmentType)
    {
        
    }
    
    /* (non-Javadoc)
     * @see com.selvotec.android.base.activity.AbsBaseFragment#init(android.os.Bundle, android.view.View)
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Binding has to come first because initTitle and initWebView use the bound fields.
        ButterKnife.inject(this, contentView);
        initTitle();
        initWebView();
        loadData();
    }
    
    private void initTitle()
    {
        tvTitle.setText(getString(R.string.ptt_comment_release_clause));
        tvRight.setVisibility(View.GONE);
    }
    
    private void initWebView()
    {
        WebSettings webSettings = mWebView.getSettings();
        // Scripts on the loaded clause page can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }
    
    private void loadData()
    {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetReleaseClauseUrlAPI(this));
    }
    
    public void dealSuccess(ReleaseClauseUrlEntity releaseClauseUrlEntity)
    {
        // If the entity, its content or the URL is missing, nothing is loaded and the error state
        // is shown.
        if (releaseClauseUrlEntity != null && releaseClauseUrlEntity.getContent() != null && releaseClauseUrlEntity.getContent().getUrl() != null)
        {
            // The server URL goes through generateWebViewUrl before loading instead of being
            // loaded as received.
            mWebView.loadUrl(EncodeParasUtils.generateWebViewUrl(releaseClauseUrlEntity.getContent().getUrl()));
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        else
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
    
    public void dealError(int errorCode, String msg)
    {
        // Unlike dealSuccess, this does not set a fragment status itself; the shared handler deals
        // with the code and message.
        defaultErrorHandle(errorCode, msg);
    }
    
    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        loadData();
    }
    
    @OnClick(R.id.action_bar_left)
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        // Finishes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }
    
    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_fragment_release_clause;
    }
    
}
