/*
 * Lists the logged-in user's booking orders page by page, with a status filter shown in a popup.
 * requestBookingOrderList sends the user id, the page id and page size from the shared pageEntity,
 * and the chosen status once the filter exists. The callback updates the paging state, appends the
 * rows and switches between the empty tip and the list. Picking a new filter clears the list and
 * paging and then requests again. Tapping a row opens BookingOrderActivity for that order.
 */
package com.selvotec.android.activity.bookingorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.MyListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.bookingorder.BookingOrderListAdapter;
import com.selvotec.android.adapter.status.StatusAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

/**
 * 预约加号列表
 */
public class BookingOrderListActivity extends MyListActivity {
    
    private BookingOrderListAdapter bookingOrderListAdapter;
    
    /**
     * Shared by the request (page id and size), the callback (merged from each response), the
     * adapter and resetRequest.
     */
    private PageEntity pageEntity = new PageEntity();
    
    private HttpEntityListClient httpEntityListClient;
    
    /**
     * Rows are appended only when error code is 0 and the list is non-null. A success with a null
     * list only removes the progress indicator.
     */
    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {
        @Override
        public void onHttpEntityListCallback(String serviceName, int error_code, String errMsg,
                List<Map<String, Object>> entitys, PageEntity pageEntityResponse) {
            removeProgress();
            if (error_code == 0 && entitys != null) {
                // The paging state is merged before the rows are added, so the next-page request
                // uses the updated values.
                if (pageEntityResponse != null) pageEntity.pageEntity(pageEntityResponse);
                addAll(entitys);
                // The check runs on the whole accumulated list, so the empty tip appears only when
                // no page has returned any rows.
                if (getmList().size() == 0) {
                    setTipViewNull();
                } else {
                    setTipViewGone();
                    invalidateListViewByFetched(true);
                }
            } else if (error_code != 0) {
                showTip(errMsg);
            }
        };
        
        @Override
        public void onErrorCallBack(String serviceName, int error_code, String errMsg) {
            removeProgress();
            showTip(errMsg);
        };
    };
    private PopupWindow popupWindow;
    private View popupWindow_view;
    /**
     * An entry's index is its row in the popup, the status value sent to the server and the index
     * used to pick the filter label.
     */
    private static String[] categories = {"全部预约订单", "有效的预约订单", "无效的预约订单" };
    private StatusAdapter statusAdapter;
    
    @Override
    protected int applyPattern() {
        return 5;
    }
    
    @Override
    protected void onInitialize() {
        super.onInitialize();
        // The client is created here and the callback attached before any request;
        // requestBookingOrderList relies on it existing.
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }
    
    @Override
    protected int getBackgroundRes() {
        return R.drawable.background_tip_booking;
    };
    
    @Override
    protected void onFindViews() {
        super.onFindViews();
        // top filter
        ((TextView) findViewById(R.id.tv_filter)).setText(categories[0]);
        // Inflated once here; makePopupWindow later attaches this same view to the popup.
        popupWindow_view = getLayoutInflater().inflate(R.layout.layout_listview_filter, null, false);
    }
    
    @Override
    protected String getThemeTitle() {
        return "预约加号";
    }
    
    @Override
    protected String getActivityTitle() {
        return "预约加号";
    }
    
    @Override
    protected void onInitAdapter() {
        // The adapter shares getmList() and pageEntity, so addAll and resetRequest change what it
        // shows.
        bookingOrderListAdapter = new BookingOrderListAdapter(this, getmList(), R.layout.item_bookingorder, pageEntity, "预约加号", true);
    }
    
    @Override
    protected void onSetTopRightButton(TextView topRightButton) {
        super.onSetTopRightButton(topRightButton);
        topRightButton.setText("站内预约");
    }
    
    @Override
    protected View getBottomView() {
        return null;
    }
    
    @Override
    protected String getFilterTitle() {
        return "bookingorder";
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
    protected ListAdapter getListAdapter() {
        return bookingOrderListAdapter;
    }
    
    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    }
    
    @Override
    public void onTopRightClick(View view) {
        super.onTopRightClick(view);
        
        // Opens the address with ACTION_VIEW, which hands it to whatever app handles it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://booking.example?&clkfrom=android");
        intent.setData(content_url);
        startActivity(intent);
    }
    
    @Override
    protected void onRequest() {
        super.onRequest();
        // No request is sent when the user is not logged in, so the list stays empty.
        if (User.newInstance().isLogined()) {
            requestBookingOrderList();
        }
    }
    
    @Override
    protected void requestListViewNextPage() {
        // Next pages use the same request; which page is fetched depends on pageEntity as updated
        // by the callback.
        requestBookingOrderList();
    }
    
    private void requestBookingOrderList() {
        httpEntityListClient.reset();
        httpEntityListClient.putServiceName("getBookingOrderListByUserId");
        httpEntityListClient.setCacheCycle(0l);
        httpEntityListClient.putSecureParams("userId", User.newInstance().getUserId() + "");
        httpEntityListClient.putGetParams("pageId", pageEntity.getPageId());
        httpEntityListClient.putGetParams("pageSize", pageEntity.getPageSize());
        // statusAdapter exists only after the filter popup first opens, so earlier requests send
        // no status. Picking the second entry sends 1.
        if (statusAdapter != null) httpEntityListClient.putGetParams("status", statusAdapter.getCategory());
        httpEntityListClient.asyncRequestEntityList();
        showProgress();
    }
    
    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row map must hold isCallBack, id and doctorName. The requestCode extra lets the
        // detail screen open its follow-up screen; it differs from the code used to start the
        // activity.
        Map<String, Object> entity = (Map<String, Object>) getObjectByPosition(position);
        Intent intent = new Intent(BookingOrderListActivity.this, BookingOrderActivity.class);
        intent.putExtra("isCallBack",entity.get("isCallBack").toString());
        intent.putExtra("orderId", entity.get("id").toString());
        intent.putExtra("title", entity.get("doctorName").toString());
        intent.putExtra("requestCode", BookingOrderActivity.REQESUT_BOOKING_MYORDERLIST);
        startActivityForResult(intent, 4081);
    }
    
    @Override
    protected void resetRequest() {
        // Clears the rows, the paging state and the client state, then redraws the list as not yet
        // fetched.
        clearList();
        pageEntity.reset();
        httpEntityListClient.reset();
        invalidateListViewByFetched(false);
    }
    
    public void filterClick(View view) {
        ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_filter_up), null);
        if (popupWindow == null) popupWindow = makePopupWindow();
        popupWindow.showAsDropDown(view, 0, 0);
    }
    
    private PopupWindow makePopupWindow() {
        PopupWindow popupWindow = new PopupWindow(this);
        // Created here, so the status filter and the refreshTip label update do nothing until the
        // popup first opens.
        statusAdapter = new StatusAdapter(this, categories);
        ((ListView) popupWindow_view.findViewById(R.id.lv_filter)).setAdapter(statusAdapter);
        ((ListView) popupWindow_view.findViewById(R.id.lv_filter)).setOnItemClickListener(itemClickListener);
        popupWindow.setContentView(popupWindow_view);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup fills the whole display. Being focusable and outside-touchable with a
        // background set, it closes on outside touches, which triggers onDismissListener.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(onDismissListener);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.clear));
        return popupWindow;
    }
    
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        
        @Override
        public void onDismiss() {
            refreshTip();
        }
    };
    
    private void refreshTip() {
        // Runs on dismiss, when isShowing is already false, so the arrow goes back to down and the
        // label shows the chosen category.
        if (statusAdapter != null) ((TextView) findViewById(R.id.tv_filter)).setText(categories[statusAdapter.getCategory()]);
        Drawable drawable = getArrowDrawable();
        if (drawable != null) ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
    
    private Drawable getArrowDrawable() {
        boolean isCurrentPopWindow = popupWindow != null && popupWindow.isShowing();
        return getResources().getDrawable(isCurrentPopWindow ? R.drawable.icon_filter_up : R.drawable.icon_filter_down);
    }
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Choosing the current category only closes the popup. A new category resets the list
            // and paging and then fetches the first page with the new status.
            if (statusAdapter != null && position < categories.length) {
                if (statusAdapter.getCategory() != position) {
                    statusAdapter.setCategory(position);
                    statusAdapter.notifyDataSetChanged();
                    resetRequest();
                    requestBookingOrderList();
                }
                popupWindow.dismiss();
            }
        }
    };
    
    public void grayClick(View view) {
        // Closes the popup, which must already have been built by filterClick.
        popupWindow.dismiss();
    }
}
