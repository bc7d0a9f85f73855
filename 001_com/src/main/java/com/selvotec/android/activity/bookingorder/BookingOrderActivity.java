/*
 * Shows one booking order as a sectioned detail list and lets the user cancel it, confirm it or
 * open a follow-up screen. onRequest calls requestBookingOrder, which sends the order id from the
 * launching intent and the user id. The response callback reformats the returned map, sets the
 * bottom buttons and the title, then passes the map to the list. The cancel button opens a confirm
 * dialog whose confirm action sends cancelBookingOrder; a successful cancel reloads the order. The
 * confirm screen also triggers a reload when it returns RESULT_OK. Both requests share one client
 * and one callback, which tells them apart by service name.
 */
package com.selvotec.android.activity.bookingorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.AbstractActivity;
import com.selvotec.android.activity.SectionActivity;
import com.selvotec.android.adapter.SectionAdapter;
import com.selvotec.android.adapter.bookingorder.BookingOrderAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityClient;
import com.selvotec.android.protocol.HTTPEntityResponseCallBack;
import com.selvotec.android.utils.DateUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 预约加号 订单页面
 */
public class BookingOrderActivity extends SectionActivity {
    
    /**
     * DIALOG_EXIT is both the dialog id and the tag that onCreateDialog puts on the dialog
     * buttons. The REQESUT_BOOKING_* codes are compared in onActivityResult, and the launching
     * screen can pass one in the "requestCode" extra.
     */
    public static final int DIALOG_EXIT = 0xF008;
    public static final int REQESUT_BOOKING_DOCTORINFO = 0xF003;
    public static final int REQESUT_BOOKING_MYORDERLIST = 0xF004;
    public static final int REQESUT_BOOKING_MYMESSAGE = 0xF005;
    public static final int REQESUT_BOOKING_UNVISITLIST = 0xF006;
    /**
     * Request code for BookingOrderConfirmActivity; a RESULT_OK reply to it reloads the order.
     */
    private static final int REQESUT_BOOKING_CONFIRM = 2;
    private BookingOrderAdapter bookingOrderAdapter;
    
    /**
     * Both requests reuse this client, and each one calls reset first so the previous service name
     * and params are dropped; the callback is attached in onInitialize.
     */
    private HttpEntityClient httpEntityClient = new HttpEntityClient();
    private View bottomView;
    /**
     * Set from the fetched order and forwarded to the follow-up screen; stays null until the first
     * response arrives.
     */
    private String wishSchedule;// 心愿日期
    private String doctorName;// 医生姓名
    
    private HTTPEntityResponseCallBack httpEntityResponseCallBack = new HTTPEntityResponseCallBack() {
        @Override
        public void onHttpEntityCallback(String serviceName, int error_code, String errMsg, Map<String, Object> entity) {
            removeProgress();
            if (serviceName.equals("getBookingOrderByBookingOrderId")) {
                if (entity != null && entity.size() > 0) {
                    // Must be read before the entity's "schedule" is overwritten a few lines
                    // below; otherwise it would be built from the reformatted value.
                    wishSchedule = DateUtils.strToDate(entity.get("schedule").toString(), "yyyy年MM月dd日");
                    doctorName = entity.get("doctorName").toString();
                    
                    // Maps the raw value "0" to one label and any other non-null value to the
                    // other label, so the list shows text instead of a code.
                    if (entity.get("treatmentStatus") != null) {
                        entity.put("treatmentStatus", entity.get("treatmentStatus").equals("0") ? "以前未得到过该医生的诊治" : "以前得到过该医生的诊治");
                    }
                    // Both the schedule row and the wish-date row show the same reformatted value,
                    // because wishSchedule is copied from schedule after the rewrite.
                    entity.put("schedule", DateUtils.strToDate(entity.get("schedule").toString(), "yyyy-MM-dd HH:mm:ss"));
                    entity.put("wishSchedule", entity.get("schedule"));
                    // Joins the begin and end times on two lines, e.g. begin 08:00 and end 10:00
                    // give "08:00" on the first line and "10:00" on the second; a missing key
                    // shows as the text null.
                    entity.put("timeSlot", entity.get("confirmBeginTime") + " 至 \n" + entity.get("confirmEndTime"));
                    
                    // When the server sends scheduleDate, it replaces both date rows and wins over
                    // the values set above.
                    if (entity.containsKey("scheduleDate")) {
                        entity.put("schedule", entity.get("scheduleDate"));
                        entity.put("wishSchedule", entity.get("scheduleDate"));
                    }
                    
                    // 底部状态位
                    refreshBottomView(entity);
                    // The title and the bottom bar are set from the raw flags in the map; putAll
                    // then stores the map that the adapter reads, before the list is redrawn.
                    refreshTitle(entity);
                    putAll(entity);
                    invalidateListViewByFetched(true);
                }
            } else if (serviceName.equals("cancelBookingOrder")) {
                // Only error code 0 counts as a successful cancel. The cancel button is hidden
                // right away, and the reload then recomputes every bottom button from the new
                // flags.
                if (error_code == 0) {
                    showTip("取消成功");
                    bottomView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
                    requestBookingOrder();
                }
            }
        };
        
        @Override
        public void onErrorCallBack(String serviceName, int error_code, String errMsg) {
            removeProgress();
            showTip(errMsg);
        };
    };
    
    @Override
    protected int applyPattern() {
        return 4;
    }
    
    @Override
    protected void onMetaTitles(LinkedHashMap<String, Object> titles) {
        // Titles are added only once the adapter exists, because the section items are inner
        // objects of it. Insertion order sets row order, and each SECTION_KEY number equals that
        // row's index: 0, then 5 after four order rows, then 12 after six personal rows. Plain
        // strings are row labels keyed like the entity fields.
        if (bookingOrderAdapter != null) {
            titles.put("SECTION_KEY0", bookingOrderAdapter.new SectionItem("您的预约状态", R.layout.item_section_upbow));
            titles.put("doctorName", "医生姓名");
            titles.put("schedule", "预约时间");
            titles.put("status", "预约状态");
            titles.put("timeSlot", bookingOrderAdapter.new ShapeDownBowItem("领取预约凭证时间", R.layout.item_map));
            titles.put("SECTION_KEY5", bookingOrderAdapter.new SectionItem("您的个人信息", R.layout.item_section_upbow));
            titles.put("patientName", "姓名");
            titles.put("sex", "性别");
            titles.put("birthday", "出生日期");
            titles.put("idType", "证件类型");
            titles.put("idNumber", "证件号码");
            titles.put("province", bookingOrderAdapter.new ShapeDownBowItem("所在地区", R.layout.item_map));
            titles.put("SECTION_KEY12", bookingOrderAdapter.new SectionItem("您的预约信息", R.layout.item_section_upbow));
            titles.put("disease", "所患疾病");
            titles.put("treatmentStatus", "就诊状态");
            titles.put("purpose", "本次预约的目的");
            titles.put("wishSchedule", "希望就诊的时间");
            titles.put("lastTreatmentInfo", "最后一次就诊医院");
            titles.put("recentTreatment", bookingOrderAdapter.new ShapeDownBowItem("最后做过的检查项目", R.layout.item_map));
            titles.put("title", "");
        }
        
    }
    
    @Override
    protected String getActivityTitle() {
        return "";
    }
    
    @Override
    protected void onInitialize() {
        super.onInitialize();
        httpEntityClient.setCallBack(httpEntityResponseCallBack);
    }
    
    @Override
    protected void onInitAdapter() {
        // The adapter is built over getMap() and getTitles(), the same map that putAll fills in
        // the response callback.
        bookingOrderAdapter = new BookingOrderAdapter(this, getMap(), getTitles(), true);
    }
    
    @Override
    protected View getTopView() {
        return null;
    }
    
    @Override
    protected View getBottomView() {
        // Inflated once and reused. refreshBottomView and the cancel branch read this field, so it
        // must have been created before the first response arrives.
        if (bottomView == null) {
            bottomView = getLayoutInflater().inflate(R.layout.layout_bookingorder_bottom, null);
        }
        return bottomView;
    }
    
    @Override
    protected AbstractActivity.Margin getListViewMargin() {
        return new AbstractActivity.Margin(15, 15, 0, 5);
    }
    
    @Override
    protected int getDividerHeight() {
        return 1;
    }
    
    @Override
    protected Drawable getListViewDivider() {
        return getResources().getDrawable(R.color.black);
    }
    
    @Override
    protected Drawable getListSelector() {
        return null;
    }
    
    @Override
    protected int getListSelectorDrawableRes() {
        return R.color.clear;
    }
    
    @Override
    protected Drawable getListViewBackground() {
        return getResources().getDrawable(R.color.clear);
    }
    
    @Override
    protected int getListViewBackgroundResource() {
        return 0;
    }
    
    @Override
    protected SectionAdapter getAdapter() {
        return bookingOrderAdapter;
    }
    
    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    }
    
    @Override
    protected void onRequest() {
        super.onRequest();
        // Every request cycle refetches the order with the cache cycle set to 0.
        requestBookingOrder();
    }
    
    @Override
    public void onTopRightClick(View view) {
        super.onTopRightClick(view);
        
        // This button is shown only when isCallBack is "1". The follow-up screen starts only when
        // the launching intent carried a positive requestCode; with the default 0, the tap does
        // nothing here.
        Intent callBackIntent = new Intent(this, BookingCallBackActivity.class);
        callBackIntent.putExtra("wishSchedule", wishSchedule);
        callBackIntent.putExtra("doctorName", doctorName);
        callBackIntent.putExtra("orderId", getIntent().getStringExtra("orderId"));
        int request = getIntent().getIntExtra("requestCode", 0);
        if (request > 0) {
            startActivityForResult(callBackIntent, request);
        }
    }
    
    private void requestBookingOrder() {
        httpEntityClient.reset();
        httpEntityClient.putServiceName("getBookingOrderByBookingOrderId");
        httpEntityClient.setCacheCycle(0l);
        httpEntityClient.putGetParams("bookingOrderId", getIntent().getStringExtra("orderId"));
        httpEntityClient.putGetParams("userId", User.newInstance().getUserId());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }
    
    private void cancelBookingOrder() {
        httpEntityClient.reset();
        httpEntityClient.putServiceName("cancelBookingOrder");
        httpEntityClient.setCacheCycle(0l);
        httpEntityClient.putGetParams("bookingOrderId", getIntent().getStringExtra("orderId"));
        httpEntityClient.putGetParams("userId", User.newInstance().getUserId());
        httpEntityClient.asyncRequestEntity();
        showProgress();
    }
    
    private void refreshBottomView(Map<String, Object> entity) {
        // Each flag drives one button, and the whole bar is hidden when no button is visible. For
        // example, canCancel "0", canAgree "1" and status "3" show only the confirm button, and
        // the bar stays visible.
        boolean isShow = entity.get("canCancel").equals("1");
        bottomView.findViewById(R.id.tv_cancel).setVisibility(entity.get("canCancel").equals("1") ? View.VISIBLE : View.GONE);
        isShow = isShow || entity.get("canAgree").equals("1");
        bottomView.findViewById(R.id.tv_confirm).setVisibility(entity.get("canAgree").equals("1") ? View.VISIBLE : View.GONE);
        isShow = isShow || (entity.get("status").equals("8") || entity.get("status").equals("9"));
        bottomView.findViewById(R.id.tv_notice).setVisibility((entity.get("status").equals("8") || entity.get("status").equals("9")) ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:// 取消
                // RESULT_OK is set when the dialog opens, before the user confirms.
                showDialog(DIALOG_EXIT, null);
                setResult(RESULT_OK);
                break;
            case R.id.tv_confirm:
                // The same confirm screen serves both buttons; isConfirm is true for the confirm
                // button and false for the notice button.
                intentBookingConfirm(true);
                break;
            case R.id.tv_notice:
                intentBookingConfirm(false);
                break;
            default:
                break;
        }
    }
    
    private void intentBookingConfirm(boolean isBooking) {
        Intent intent = new Intent(BookingOrderActivity.this, BookingOrderConfirmActivity.class);
        // Reads values from the map filled by the last response, so this needs a loaded order. The
        // doctor name comes from the intent's "title" extra, not from the fetched data.
        intent.putExtra("schedule", getMap().get("schedule").toString());
        intent.putExtra("confirmEndTime", getMap().get("confirmEndTime").toString());
        intent.putExtra("doctorName", getIntent().getStringExtra("title"));
        intent.putExtra("bookingOrderId", getIntent().getStringExtra("orderId"));
        intent.putExtra("isConfirm", isBooking);
        startActivityForResult(intent, REQESUT_BOOKING_CONFIRM);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. A confirm reply passes OK upward and reloads the
        // order. A doctor-info reply only closes this screen. The other three codes pass OK upward
        // and then close.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQESUT_BOOKING_CONFIRM) {
                setResult(RESULT_OK);
                requestBookingOrder();
            } else if (requestCode == REQESUT_BOOKING_DOCTORINFO) {
                finish();
            } else if (requestCode == REQESUT_BOOKING_MYMESSAGE
                    || requestCode == REQESUT_BOOKING_UNVISITLIST
                    || requestCode == REQESUT_BOOKING_MYORDERLIST) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    
    private void refreshTitle(Map<String, Object> entity) {
        // Concatenating with "" turns a missing name into "null". The search for "(" starts at
        // index 1, so a leading bracket is kept; "abc(def)" becomes "abc".
        String title = entity.get("doctorName") + "";
        int index = title.indexOf("(", 1);
        if (index > 0) title = title.substring(0, index);
        setTitle(title);
        // The follow-up button is only ever shown here, never hidden, so it stays visible after
        // any later reload.
        if (entity.get("isCallBack").equals("1")) {
            setTopRightButton("回访");
            setTopRightButtoVisible(View.VISIBLE);
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Only DIALOG_EXIT gets the custom layout; any other id falls through to the superclass.
        // Both buttons are tagged so onCancel can tell which dialog they belong to.
        Dialog dialog = new Dialog(this, R.style.health_confirm_dialog);
        switch (id) {
            case DIALOG_EXIT: {
                View mView = getLayoutInflater().inflate(R.layout.new_dialog_confirm_cancel, null);
                ((TextView) mView.findViewById(R.id.tv_title)).setText("医患助手");
                mView.findViewById(R.id.tv_confirm).setTag(DIALOG_EXIT);
                mView.findViewById(R.id.tv_cancel).setTag(DIALOG_EXIT);
                ((TextView) mView.findViewById(R.id.tv_content)).setText("取消本次加号不影响您以后的预约。确定要取消本次预约吗？");
                dialog.setContentView(mView);
            }
                break;
            default: {
                dialog = super.onCreateDialog(id, args);
            }
                break;
        }
        return dialog;
    }
    
    public void onCancel(View view) {
        // The tag is parsed from its string form, and only the DIALOG_EXIT value dismisses a
        // dialog.
        int tag = Integer.parseInt(view.getTag().toString());
        switch (tag) {
            case DIALOG_EXIT:
                dismissDialog(DIALOG_EXIT);
                break;
        }
    }
    
    public void onConfirm(View view) {
        // Sends the cancel request whatever tag the view carries; the response branch for
        // cancelBookingOrder handles the result.
        dismissDialog(DIALOG_EXIT);
        cancelBookingOrder();
    }
}
