/*
 * A MyListActivity screen that loads a doctor list page by page through HttpEntityListClient.
 * onRequest sets a page size of 5 and sends the first request. requestListViewNextPage sends the
 * same request again, which reads pageId and pageSize from the shared pageEntity each time. The
 * callback appends rows, passes the returned PageEntity to that field, and then either shows the
 * empty tip or redraws the list. The adapter receives the same pageEntity, with dynamic add
 * enabled.
 */
package com.selvotec.android.test;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.MyListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

public class TestPersonListActivity extends MyListActivity {

    @Override
    protected int applyPattern() {
        return 2;
    }

    private TestPersonListAdapter testPersonListAdapter;
    private HttpEntityListClient httpEntityListClient;

    @Override
    protected String getActivityTitle() {
        return "示例健康";
    }

    @Override
    protected String getFilterTitle() {
        return null;
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // The size must be set before requestpersonList, because the request reads it when the
        // parameters are built.
        pageEntity.setPageSize(5);
        requestpersonList();
    }

    /**
     * Shared with the adapter and updated by the callback. It carries the paging state from one
     * request to the next.
     */
    private PageEntity pageEntity = new PageEntity();
    private void requestpersonList() {
        httpEntityListClient.putServiceName("getDoctorListByHospitalFacultyId");
        httpEntityListClient.putSecureParams("hospitalFacultyId", "315");
        // pageId and pageSize are read at call time, so each request sends whatever state the last
        // callback left behind.
        httpEntityListClient.putGetParams("pageId", pageEntity.getPageId());
        httpEntityListClient.putGetParams("pageSize", pageEntity.getPageSize());
        httpEntityListClient.setCacheCycle(0);
        httpEntityListClient.asyncRequestEntityList();
        // Both callbacks call removeProgress, so the indicator is cleared on success and on error.
        showProgress();
    }

    @Override
    protected void onInitAdapter() {
        // The true flag and the shared pageEntity let the adapter take part in paged loading.
        testPersonListAdapter = new TestPersonListAdapter(this, getmList(), R.layout.a_item_test_person, pageEntity, true);
    }

    @Override
    protected View getTopView() {
        return null;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected AbstractActivity.Margin getListViewMargin() {
        return null;
    }

    @Override
    protected int getDividerHeight() {
        return 0;
    }

    @Override
    protected Drawable getListViewDivider() {
        return null;
    }

    @Override
    protected Drawable getListSelector() {
        return null;
    }

    @Override
    protected int getListSelectorDrawableRes() {
        return 0;
    }

    @Override
    protected void resetRequest() {

    }

    @Override
    protected int getBackgroundRes() {
        return 0;
    }

    @Override
    protected String getThemeTitle() {
        return "";
    }

    @Override
    protected ListAdapter getListAdapter() {
        return testPersonListAdapter;
    }

    @Override
    protected void requestListViewNextPage() {
        // Next pages reuse the first-page request; only the pageId held in pageEntity differs.
        requestpersonList();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    }

    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {
        @Override
        public void onErrorCallBack(String strAction, int errorCode, String strErrMsg) {
            removeProgress();
            // The progress indicator is removed first, then the server's message is shown as a
            // tip.
            showTip(strErrMsg);
        }

        @Override
        public void onHttpEntityListCallback(String action, int errorCode, String strErrMsg, List<Map<String, Object>> result, PageEntity pageEntity) {
            removeProgress();
            System.out.println("====================entitys:" + result);
            // A null or empty result leaves the list as it was.
            if (result != null && result.size() > 0) {
                addAll(result);
            }
            if (pageEntity != null) {
                // The qualified this is needed because the callback parameter named pageEntity
                // hides the field.
                TestPersonListActivity.this.pageEntity.pageEntity(pageEntity);
            }
            // This checks the whole list, not just this batch. An empty second page after 5 loaded
            // rows still takes the else branch and redraws the list.
            if (getmList().size() == 0) {
                setTipViewNull();
            } else {
                setTipViewGone();
                invalidateListViewByFetched(true);
            }

        }
    };
}
