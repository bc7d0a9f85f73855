/*
 * Hosts the banner web page: startBannerActivity puts the URL in the intent under "webviewurl",
 * and init injects the title views, sets the title and replaces the raw URL with the one built by
 * EncodeParasUtils.generateWebViewUrl. GuideHomeBannerFragment reads the result through
 * getmWebviewUrl to load its WebView.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.common.paramutils.EncodeParasUtils;

public class GuideHomeBannerActivity extends AbsBaseActivity {

    private String mWebviewUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_guidehome_banner;
    }

    @Override
    protected void init() {
        // Injection must come first, because initTitle writes to mTvTitleContent, which is null
        // until then.
        ButterKnife.inject(this);
        initTitle();
        mWebviewUrl = this.getIntent().getStringExtra("webviewurl");
        mWebviewUrl = EncodeParasUtils.generateWebViewUrl(mWebviewUrl);
    }

    private void initTitle() {
        mTvTitleContent.setText("银川智慧互联网医院");
    }

    @OnClick(R.id.title_back)
    public void onBackClick(View view) {
        this.finish();
    }

    @InjectView(R.id.title_back)
    TextView mTvBack;
    @InjectView(R.id.title_content)
    TextView mTvTitleContent;

    public String getmWebviewUrl() {
        return mWebviewUrl;
    }

    public void setmWebviewUrl(String mWebviewUrl) {
        this.mWebviewUrl = mWebviewUrl;
    }

    public static void startBannerActivity(Activity context, String url) {
        Intent intent = new Intent(context, GuideHomeBannerActivity.class);
        // The key must match the one init reads.
        intent.putExtra("webviewurl", url);
        context.startActivity(intent);
    }

}
