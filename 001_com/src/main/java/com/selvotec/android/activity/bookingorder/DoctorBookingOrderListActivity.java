/*
 * Shows a doctor's finished booking orders as a paged list, keyed by the "doctorId" extra of the
 * launching intent. onInitialize wires an HttpEntityListClient to the callback field. onRequest
 * and requestListViewNextPage both call requestDoctorBookingOrderList, which posts doctorId
 * together with pageId and pageSize from the shared pageEntity. The callback copies returned
 * paging data into that same pageEntity, appends the rows to the list and redraws it. The adapter
 * is handed this pageEntity too, so the request and the adapter read one paging state.
 */
package com.selvotec.android.activity.bookingorder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.bookingorder.FinishBookingOrderListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

/**
 * 医生预约
 * 
 */
public class DoctorBookingOrderListActivity extends
        com.selvotec.android.activity.ListActivity {

    private FinishBookingOrderListAdapter bookingOrderListAdapter;
    /**
     * Paging state shared by the request and the adapter; the callback updates it in place rather
     * than reassigning it, so the adapter keeps seeing the current values.
     */
    private PageEntity pageEntity = new PageEntity();
    private HttpEntityListClient httpEntityListClient;
    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {
        @Override
        public void onErrorCallBack(String sender, int errorCode, String errMsg) {
            // The progress indicator is removed first, and the error message is then shown as a
            // tip.
            removeProgress();
            showTip(errMsg);
        }

        @Override
        public void onHttpEntityListCallback(String sender, int errorCode,
                String errMsg,
                List<Map<String, Object>> entitys, PageEntity pageentity) {
            removeProgress();
            if (errorCode == 0) {
                if (null != entitys) {
                    if (null != pageentity) {
                        // Updated through pageEntity(...) on the existing object, so the next
                        // request's pageId comes from the latest response; a null pageentity
                        // leaves the old paging state in place.
                        pageEntity.pageEntity(pageentity);
                    }
                    // Rows are appended, not swapped in, so each fetched page extends the rows
                    // already shown.
                    addAll(entitys);
                    entitys.clear();
                    invalidateListViewByFetched(true);
                }
            }
        }
    };

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // requestDoctorBookingOrderList dereferences this client, so it relies on this assignment
        // having been made first.
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }

    @Override
    protected String getActivityTitle() {
        return "最新患者预约";
    }

    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected void onInitAdapter() {
        // Built over getmList(), the list that addAll fills in the callback, and over the shared
        // pageEntity.
        bookingOrderListAdapter = new FinishBookingOrderListAdapter(this,
                getmList(),
                R.layout.item_finishbookingorder, pageEntity, "预约", true);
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
    protected Margin getListViewMargin() {
        return new Margin(10, 10, 10, 10);
    }

    @Override
    protected int getDividerHeight() {
        // With the divider from getListViewDivider, this puts a 15-unit gap between items.
        return 15;
    }

    @Override
    protected Drawable getListViewDivider() {
        return getResources().getDrawable(R.color.clear);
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
    protected AbaseAdapter getListAdapter() {
        return bookingOrderListAdapter;
    }

    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestDoctorBookingOrderList();
    }

    @Override
    protected void requestListViewNextPage() {
        requestDoctorBookingOrderList();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view,
            int position, long id) {

    }

    private void requestDoctorBookingOrderList() {
        // Serves both the first load and every next page; which page is asked for depends only on
        // pageEntity's pageId at call time.
        httpEntityListClient.reset();
        httpEntityListClient.putServiceName("getFinishedBookingOrderListByDoctorId");
        httpEntityListClient.setCacheCycle(0);
        // Filled by NewBookingOrderScheduleActivity when it starts this screen; without that extra
        // the value posted is null.
        httpEntityListClient.putPostParams("doctorId", getIntent()
                .getStringExtra("doctorId"));
        httpEntityListClient.putPostParams("pageId", pageEntity.getPageId());
        httpEntityListClient
                .putPostParams("pageSize", pageEntity.getPageSize());
        httpEntityListClient.asyncRequestEntityList();
        // The progress indicator shown here is removed by both callback methods, on success and on
        // error.
        showProgress();
    }

}
