package com.selvotec.ptt.flow.item.card.write;

import android.webkit.WebView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;

import java.util.List;

/**
 * Shows one written report of a flow card: the "attachment" extra holds the card's attachments,
 * "position" the one tapped; its HTML is shown, or its page when it has none.
 */
public class ViewWriteRerportActivity extends AbsBaseActivity {

    private FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity mReport;

    @Override
    protected int getLayoutID() {
        List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity> attachments =
                (List<FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity>) getIntent().getSerializableExtra("attachment");
        mReport = attachments.get(getIntent().getIntExtra("position", 0));
        return R.layout.ptt_activity_view_write_report;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return mReport.getReportTitle();
    }

    @Override
    protected void init() {
        WebView webView = (WebView) findViewById(R.id.wv_write_report);
        String html = mReport.getInnerhtml();
        if (html != null && html.length() > 0) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(mReport.getUrl());
        }
    }
}
