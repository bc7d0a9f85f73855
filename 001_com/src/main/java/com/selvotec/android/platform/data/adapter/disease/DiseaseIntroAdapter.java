/*
 * Shows a disease's introduction as HTML in a single WebView row, on top of SelvotecBaseAdapter.
 * The content string of the DiseaseEntity is loaded again on every bind.
 * notifyDataSetInvalidatedByFetch updates the inherited fields before the list is redrawn, and
 * release drops the entity.
 */
package com.selvotec.android.platform.data.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.DiseaseEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

/**
 * 疾病详情_疾病简介_adapter
 */
public class DiseaseIntroAdapter extends SelvotecBaseAdapter {

    private DiseaseEntity diseaseEntity;

    public DiseaseIntroAdapter(Activity context, ListView lv, DiseaseEntity diseaseEntity, PageEntity pageEntity, int ResLayout, String theme,
                               boolean fetch, boolean senseLogin) {
        this.senseLogin = senseLogin;
        this.ResLayout = ResLayout;
        this.context = context;
        this.diseaseEntity = diseaseEntity;
        this.listView = lv;
        this.fetched = fetch;
        this.theme = theme;
        this.page = pageEntity;

        EUtil.LogInit(this);
    }

    /**
     * Loads the content string as HTML with no base URL. The WebViewClient returns true from
     * shouldOverrideUrlLoading, so the WebView does not navigate when a link inside the content is
     * tapped.
     */
    @Override
    public View getResView(int pos, View convertView, ViewGroup parent) {
        ((WebView) convertView.findViewById(R.id.web_info)).loadDataWithBaseURL(null, diseaseEntity.getContent(), "text/html", "utf-8", null);
        ((WebView) convertView.findViewById(R.id.web_info)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        return convertView;
    }

    @Override
    public int getSourceCount() {
        // The introduction is always a single row, whatever the entity holds.
        return 1;
    }

    @Override
    public void notifyDataSetInvalidatedByFetch(boolean fetch) {
        // isNull is only ever cleared here, when the content is non-empty; with null or empty
        // content it keeps whatever value it already had.
        if (diseaseEntity != null && diseaseEntity.getContent() != null && diseaseEntity.getContent().length() > 0) {
            super.isNull = false;
        }
        // dataSize becomes 1 on a fetch with a non-null entity and otherwise keeps its prior
        // value.
        super.dataSize = (diseaseEntity != null ? (fetch ? 1 : super.dataSize) : super.dataSize);

        super.fetched = fetch;

        notifyDataSetChanged();
    }

    @Override
    public void release() {
        this.diseaseEntity = null;
        EUtil.LogDestroy(this);
    }

}
