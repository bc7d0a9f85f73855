/*
 * Shows the logged-in user's phone-consultation orders as a paged list fetched from the
 * "getPhoneCallOrderListByUserId" service, with a top-right button for calling the service
 * hotline. onInitialize binds the HTTP client to the list callback. onRequest refreshes the
 * hotline info, clears the rows and, for a logged-in user, requests the page described by
 * pageEntity. The callback copies the server's page info into pageEntity, appends the rows and
 * switches between the empty tip and the list. Loading the next page repeats the same request,
 * resetRequest rewinds the paging, and tapping a row opens that order's detail screen by id.
 */
package com.selvotec.android.activity.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.MyListActivity;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.adapter.phone.MyPhoneOrderListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.android.utils.Eutils;

import java.util.List;
import java.util.Map;

public class MyPhoneOrderListActivity extends MyListActivity {
    /**
     * Dialog shown when no installed activity can handle the dial intent built in onTopRightClick.
     */
    private static final int DIALOG_PHONE_CALL_ERROR = 254;
    /**
     * Shared paging state: the callback updates it, the request reads pageId and pageSize from it,
     * and the adapter receives the same instance.
     */
    private PageEntity pageEntity = new PageEntity();
    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

        @Override
        public void onErrorCallBack(String serviceName, int code, String error) {
            // On error the server's message is shown and the list is left as it was.
            removeProgress();
            showTip(error);
        }

        @Override
        public void onHttpEntityListCallback(String serviceName, int code,
                String error, List<Map<String, Object>> entitys, PageEntity page) {
            removeProgress();

            // A nonzero code or a null list only removes the progress indicator.
            if (code == 0 && entitys != null) {
                // 初始化页数信息
                if (page != null) {
                    pageEntity.pageEntity(page);
                }
                addAll(entitys);
                // The empty tip shows only when nothing has been gathered in total, including rows
                // from earlier pages.
                if (getmList().size() == 0) {
                    setTipViewNull();
                }else {
                	setTipViewGone();
                	invalidateListViewByFetched(true);
                }
            }
        }
    };

    private HttpEntityListClient httpEntityListClient;
    private MyPhoneOrderListAdapter myPhoneOrderListAdapter;

    @Override
    protected int applyPattern() {
        return 5;
    }

    @Override
    public void onTopRightClick(View v) {
        super.onTopRightClick(v);
        // This ACTION_DIAL intent only checks that a dialer exists; the actual call uses
        // ACTION_CALL inside phoneDialog.
        Intent intent = new Intent();
        // 验证是否具有打电话的能力
        intent.setAction(Intent.ACTION_DIAL);
        // Dashes are stripped, so "400-123-4567" becomes "tel:4001234567".
        intent.setData(Uri.parse("tel:"
                + PhoneCallNumber.newInstance().getServiceNumber()
                .replaceAll("-", "")));
        if (Eutils.checkResponseIntent(this, intent)) {
            phoneDialog().show();
        }
        else {
            // Null args are enough here because the DIALOG_PHONE_CALL_ERROR case never reads them.
            showDialog(DIALOG_PHONE_CALL_ERROR, null);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case DIALOG_PHONE_CALL_ERROR:
                // The number and working hours are read from PhoneCallNumber when the dialog is
                // built.
                return new  AlertDialog.Builder(this)
                                .setTitle("电话咨询")
                                .setMessage("您的设备暂时不能拨打电话。您可以使用身边的电话拨打 "+ PhoneCallNumber.newInstance().getServiceNumber() + 
                                        " (客服工作时间 " + PhoneCallNumber.newInstance().getServiceTime() + " )申请电话咨询服务。")
                                .setPositiveButton("确定", null).create();
        }
        return super.onCreateDialog(id, args);
    }

    /**
     * Builds a new dialog on each call. The positive button starts ACTION_CALL with the
     * dash-stripped number after "tel: ". The negative button only relies on the default
     * dismissal.
     */
    public Dialog phoneDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.icon);
        dialog.setTitle("好大夫在线");
        dialog.setMessage("服务申请热线:"
                + PhoneCallNumber.newInstance().getServiceNumber()
                + " \n    工作时间:"
                + PhoneCallNumber.newInstance().getServiceTime());
        dialog.setPositiveButton("立即拨打电话",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent cal_phone = new Intent("android.intent.action.CALL",
                                Uri.parse("tel: "
                                        + PhoneCallNumber.newInstance()
                                                .getServiceNumber()
                                                .replaceAll("-", "")));

                        startActivity(cal_phone);
                    }
                });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }

        });

        return dialog.create();
    }

    @Override
    protected String getActivityTitle() {
        return getResources().getString(R.string.my_phone_case);
    }

    @Override
    protected String getFilterTitle() {
        return null;
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // Must run before onRequest, since requestMyPhoneOrderList uses this client.
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        setTopRightButton(getResources().getString(R.string.mynewphone));
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // Starts an asynchronous refresh of the hotline number and hours that the dialogs display.
        PhoneCallNumber.newInstance().asyncRequestEntity();
        // Only the rows are cleared here; pageEntity is reset in resetRequest.
        clearList();
        // A user who is not logged in gets an empty list, with no request sent and no progress
        // shown.
        if (User.newInstance().isLogined()) {
            requestMyPhoneOrderList();
        }
    }

    private void requestMyPhoneOrderList() {
        httpEntityListClient.putServiceName("getPhoneCallOrderListByUserId");
        httpEntityListClient.putSecureParams("userId", ""
                + User.newInstance().getUserId());
        // The page to fetch comes from pageEntity, which the previous response advanced through
        // pageEntity(page).
        httpEntityListClient.putGetParams("pageId", pageEntity.getPageId());
        httpEntityListClient.putGetParams("pageSize", pageEntity.getPageSize());
        httpEntityListClient.setCacheCycle(0);
        httpEntityListClient.asyncRequestEntityList();
        // Progress is shown after dispatch; both callback paths remove it.
        showProgress();
    }

    @Override
    protected void onInitAdapter() {
        myPhoneOrderListAdapter = new MyPhoneOrderListAdapter(this, getmList(),
                R.layout.item_phone_order, pageEntity, getResources()
                        .getString(R.string.theme_phoneorderlist), true);
    }

    @Override
    protected android.view.View getTopView() {
        return super.getTopView();
    }

    @Override
    protected android.view.View getBottomView() {
        return null;
    }

    @Override
    protected android.view.View getHeaderView() {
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
        return myPhoneOrderListAdapter;
    }

    @Override
    protected void requestListViewNextPage() {
        // The next page uses the same request; only pageEntity's state decides which page is
        // fetched.
        requestMyPhoneOrderList();
    }

    @Override
    protected void resetRequest() {
        // Rewinds paging and empties the rows so the next request starts from the first page.
        pageEntity.reset();
        clearList();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.background_tip_phoneorder;
    }

    @Override
    protected String getThemeTitle() {
        return getResources().getString(R.string.theme_phoneorderlist);
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent,
            android.view.View view, int position, long id) {
        @SuppressWarnings("unchecked")
        Map<String, Object> myPhoneOrder = (Map<String, Object>) getObjectByPosition(position);
        Intent it = new Intent(this, MyPhoneOrderActivity.class);
        it.putExtra("orderId", Long.parseLong(myPhoneOrder.get("id").toString()));
        startActivityForResult(it, 4081);
    }

    @Override
    protected View.OnTouchListener getToucheEventListenner() {
        return null;
    };
}
