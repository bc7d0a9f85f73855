/*
 * Shows a disease's introduction in a WebView, with related diseases listed below it; both are
 * looked up by the launching intent's "key" extra. onCreate requests the introduction. Only when
 * that response succeeds with content does onEntityCallback fill the WebView and then request the
 * related list, whose rows onEntityListCallback appends. A CloseEvent on the EventBus finishes the
 * screen, and tapping a related disease opens its detail screen.
 */
package com.selvotec.android.activity.disease;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.delegate.CWWebViewClient;
import com.selvotec.android.R;
import com.selvotec.android.adapter.disease.DiseaseReleateListAdapter;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class DiseaseIntroActivity extends ProfileLogicListActivity {
    private DiseaseReleateListAdapter diseaseReleateListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the required permissions nothing is laid out, requested or registered; fragments
        // are cleared and the screen closes.
        if (PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            super.closeSystemBarTint();
            setChildContentView(R.layout.activity_diseaseintro);
            requestDiseaseIntro();
            diseaseReleateListAdapter = new DiseaseReleateListAdapter(DiseaseIntroActivity.this, getmList(), null);
            setListAdapter(diseaseReleateListAdapter);
            // Pairs with the unregister in onDestroy. EventBus 2 finds handler methods named
            // onEvent, so onEvent below receives CloseEvent posts.
            EventBus.getDefault().register(this);

        } else {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        }
    }

    /**
     * Any CloseEvent posted on the default bus finishes this screen.
     */
    public void onEvent(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Object object = getObjectByPosition(position);
        // Rows that are not maps are ignored, and a missing id, key or name is passed on as an
        // empty string rather than null.
        if (object instanceof Map) {
            Map<String, Object> disease = (Map<String, Object>) object;
            Object keyItem = disease.get("key");
            Object idItem = disease.get("id");
            Object nameItem = disease.get("name");
            DiseaseMessageInfoActivity.startActivity(this, idItem == null ? "" : idItem.toString(), keyItem == null ? "" : keyItem.toString(), nameItem == null ? "" : nameItem.toString());
        }
    }

    private void requestDiseaseIntro() {
        HttpClient httpClient = getOldHttpClient();
        httpClient.setServiceName("getDiseaseByDiseaseKey");
        httpClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
        commit(httpClient);
        showProgress();
    }

    private void requestRelateDiseases() {
        HttpClient httpClient = getOldHttpClient();
        // The related list is cached; the intro request sets no cache cycle.
        httpClient.setCacheCycle(604800000L);
        httpClient.setServiceName("getRelatedDiseaseListByDiseaseKey");
        httpClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
        commit(httpClient);
        showProgress();
    }

    @Override
    public void onEntityCallback(String type, int state, String msg, Map<String, Object> contents) {
        super.onEntityCallback(type, state, msg, contents);
        removeProgress();
        // The related list is requested only after a successful intro with content, so a failed
        // intro leaves the list empty.
        if (state == 0) {
            if (contents != null) {
                refreshDiseaseIntro(contents);
                requestRelateDiseases();
            }
        }
    }

    @Override
    public void onEntityListCallback(String type, int state, String msg, List<Map<String, Object>> contents, PageEntity pageEntity) {
        super.onEntityListCallback(type, state, msg, contents, pageEntity);
        removeProgress();
        if (state == 0) {
            // An empty related list leaves the rows and the adapter unchanged.
            if (contents.size() > 0) {
                addAll(contents);
                diseaseReleateListAdapter.notifyEmptyDataSetChanged();
            }
        }
    }

    private void refreshDiseaseIntro(Map<String, Object> contents) {
        // The intro block becomes visible only once an intro response has arrived.
        findViewById(R.id.layout_disease_intro).setVisibility(View.VISIBLE);
        Object content = null;
        if (contents != null) {
            content = contents.get("content");
        }

        // A missing or empty "content" value falls back to a fixed message. The text then has
        // anchor tags filtered and leftover closing tags dropped, and is loaded as UTF-8 HTML with
        // no base URL.
        if (content == null) {
            content = "暂时没有此疾病的介绍信息";
        }
        if (content == null || content.toString().length() == 0) {
            content = "暂时没有此疾病的介绍信息";
        }
        ((WebView) findViewById(R.id.webview)).getSettings().setSavePassword(false);
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, StringUtils.fiterHtmlTag(
                        content.toString(), "a").replace("</a>", ""),
                "text/html", "utf-8", null);
        ((WebView) findViewById(R.id.webview)).setWebViewClient(webViewClient);

    }

    // Blocks all navigation from the intro page
    private WebViewClient webViewClient = new CWWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    };
}
