/*
 * Shows the details of one booking order and the actions allowed on it. onCreate takes the order
 * id from the back-navigation info and, for a logged-in user, requestBookingOrder starts an
 * asynchronous request. The callback handler then calls loadVIewData, which fills the detail views
 * and rebuilds the button rows from the returned entity. The cancel button sends a second request
 * through its own action object, and a successful cancel reloads the details. The confirm and
 * notice buttons open BookingOrderConfirm with a six-item parameter list. The static defaultBack
 * is shared by all instances, so a screen not opened from its parent reuses the last parent info.
 */
package com.selvotec.android.selvotec.activity.bookingOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.selvotec.activity.CustomRadioButton;
import com.selvotec.android.selvotec.activity.SelvotecActivity;
import com.selvotec.android.selvotec.activity.SelvotecBackACInfo;
import com.selvotec.android.platform.SelvotecAction;
import com.selvotec.android.platform.data.datasource.BookingOrder;
import com.selvotec.android.platform.data.entity.BookingOrderEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BookingOrderActivity extends SelvotecActivity {

    private BookingOrder bookingOrder;

    private LinearLayout contentView;
    private Button btnCancel, btnOk, btnNotice;
    /**
     * Kept as fields because the confirm and notice listeners read timeVist and timeTo when
     * clicked, after loadVIewData has returned; timeFrom is used only for the validity text.
     */
    private String timeFrom, timeTo, timeVist;
    /**
     * Taken from parameter 0 of the back info in onCreate and sent with both the detail request
     * and the cancel request.
     */
    private String bookingOrderId;
    /**
     * Created on the first cancel click and reused afterwards, so its callback is set only once.
     */
    private SelvotecAction selvotecAction;

    /**
     * Maps the status code string from the entity to the label shown in the status view; a code
     * missing from the map makes get return null.
     */
    private static Map<String, String> mapOrderStatus = new HashMap<String, String>();

    static {
        mapOrderStatus.put("1", "用户取消");
        mapOrderStatus.put("2", "管理员拒绝");
        mapOrderStatus.put("3", "管理员取消");
        mapOrderStatus.put("4", "医生拒绝");
        mapOrderStatus.put("5", "医生取消");
        mapOrderStatus.put("6", "过期");
        mapOrderStatus.put("7", "等待审核");
        mapOrderStatus.put("8", "预约成功,等待就诊中");
        mapOrderStatus.put("9", "申领预约凭证成功");
        mapOrderStatus.put("10", "爽约");
        mapOrderStatus.put("11", "就诊完成");
    }

    /**
     * Example: "1400000000" becomes "1400000000000" and is parsed as milliseconds. An empty string
     * parses as "000", i.e. 0 ms. A null or non-numeric value throws NumberFormatException, which
     * is not a ParseException and so reaches the general catch in loadVIewData.
     */
    private String getOrderTime(String lastTreatmentTime) throws ParseException {
        // A new formatter is built on each call and formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // the timestamp is in seconds; appending "000" turns it into milliseconds
        String d = sdf.format(new Date(Long.parseLong(lastTreatmentTime
                + "000")));
        return d;
    }

    /**
     * Reuses one BookingOrder across calls, so a reload after a cancel overwrites the same two
     * secure params. The callback is set before the request starts, and the progress shown here is
     * removed by the handler when any message arrives.
     */
    private void requestBookingOrder() {
        if (bookingOrder == null) {
            bookingOrder = new BookingOrder();
        }
        bookingOrder.putSecureParams("bookingOrderId", bookingOrderId);
        bookingOrder.putSecureParams("userId", SelvotecApplication.getUser_2()
                .getUserId() + "");
        bookingOrder.setOnRequestCallBack(selvotecCallBack);
        showProgress();
        // The handler's case 34 is what calls loadVIewData once this request answers.
        bookingOrder.asyncRequest(34);
    }

    protected void loadVIewData() throws ParseException {
        try {
            BookingOrderEntity boe = bookingOrder.getBookingOrderitem();
            timeFrom = boe.getFromTime();
            timeTo = boe.getToTime();
            // The getLastHosital value is converted here and again for orderInfo_time, so both
            // views show the same text.
            timeVist = getOrderTime(boe.getLastHosital());
            ((TextView) findViewById(R.id.orderInfo_title)).setText((CharSequence) (this.getRadioIndexAcInfo().getParams().get(1)));
            ((TextView) findViewById(R.id.orderInfo_doctorName)).setText(boe.getDoctorName());
            ((TextView) findViewById(R.id.orderInfo_visitTime)).setText(timeVist);
            // Both ends must be non-empty, otherwise the validity view keeps its layout text; a
            // null end throws and lands in the catch below.
            if ((!boe.getFromTime().equals("")) && (!boe.getToTime().equals(""))) {
                ((TextView) findViewById(R.id.orderInfo_warrantTime)).setText(timeFrom + "到" + timeTo);
            }
            ((TextView) findViewById(R.id.orderInfo_orderStatus)).setText(mapOrderStatus.get(boe.getStatus()));
            ((TextView) findViewById(R.id.orderInfo_name)).setText(boe.getUserName());
            ((TextView) findViewById(R.id.orderInfo_sex)).setText(boe.getSex());
            // A null or "0" age shows the birthday under the layout's own label; any other value
            // relabels that field and shows the age instead.
            if ((boe.getAge() == null) || (boe.getAge().equals("0"))) {
                ((TextView) findViewById(R.id.orderInfo_birthday)).setText(boe.getBirthday());
            } else {
                ((TextView) findViewById(R.id.tv_orderInfo_birthday)).setText("年龄");
                ((TextView) findViewById(R.id.orderInfo_birthday)).setText(boe.getAge());
            }
            ((TextView) findViewById(R.id.orderInfo_card_type)).setText(boe.getPaperstype());
            ((TextView) findViewById(R.id.orderInfo_card_number)).setText(boe.getIdcard());
            ((TextView) findViewById(R.id.orderInfo_area)).setText(boe.getProvince());
            ((TextView) findViewById(R.id.orderInfo_disease)).setText(boe.getDisease());
            // Only "0" selects the first-visit text; any other value, including an empty one,
            // selects the returning-patient text.
            if (boe.getUserCategory().equals("0")) {
                ((TextView) findViewById(R.id.orderInfo_status)).setText("以前未得到过该医生的诊治");
            } else {
                ((TextView) findViewById(R.id.orderInfo_status)).setText("以前得到过该医生的诊治");
            }
            ((TextView) findViewById(R.id.orderInfo_aim)).setText(boe.getGoal());
            ((TextView) findViewById(R.id.orderInfo_time)).setText(getOrderTime(boe.getLastHosital()));
            ((TextView) findViewById(R.id.tv_orderInfo_lastHospital)).setText(boe.getLastTreatmentTitle());
            ((TextView) findViewById(R.id.orderInfo_lastDiseaseHospital)).setText(boe.getUserCategoryDescription());
            ((TextView) findViewById(R.id.orderInfo_lastItem)).setText(boe.getDescription());
            // Clearing first stops a reload after a cancel from stacking duplicate rows; the three
            // checks below each append their own row independently, so zero to three rows can
            // appear.
            this.contentView.removeAllViews();
            if (boe.getIsShowCancel().equals("1")) {
                this.contentView.setVisibility(View.VISIBLE);
                View view1 = getLayoutInflater().inflate(
                        R.layout.item_bookingorder_orderinfo_button1, null);
                this.contentView.addView((LinearLayout) view1);
                // The button is found through the activity only after its row has been attached to
                // contentView.
                this.btnCancel = (Button) findViewById(R.id.order_chancl);
                this.btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (BookingOrderActivity.this.selvotecAction == null) {
                            BookingOrderActivity.this.selvotecAction = new SelvotecAction();
                            BookingOrderActivity.this.selvotecAction.setOnRequestCallBack(BookingOrderActivity.this.selvotecCallBack);
                        }
                        BookingOrderActivity.this.selvotecAction.putSecureParams("bookingOrderId", BookingOrderActivity.this.bookingOrderId);
                        BookingOrderActivity.this.selvotecAction.putSecureParams("userId", SelvotecApplication.getUser_2().getUserId() + "");
                        // The handler's case 36 answers this request.
                        BookingOrderActivity.this.selvotecAction.asyncRequest(36);
                        BookingOrderActivity.this.showProgress();
                        // Hidden at once so the cancel cannot be sent twice; case -1 in the
                        // handler shows it again on failure.
                        BookingOrderActivity.this.btnCancel.setVisibility(View.GONE);
                    }
                });
            }
            if (boe.getIsShowUserConfirm().equals("1")) {
                this.contentView.setVisibility(View.VISIBLE);
                View view2 = getLayoutInflater().inflate(
                        R.layout.item_bookingorder_orderinfo_button2, null);
                this.contentView.addView((LinearLayout) view2);
                this.btnOk = (Button) findViewById(R.id.order_ok);
                this.btnOk.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // Layout read by BookingOrderConfirm: 0 the order id from defaultBack, 1
                        // defaultBack's second param, 2 visit time, 3 end time, 4 the radio info's
                        // second param, 5 "true" so the confirm screen adds its confirm button.
                        ArrayList params = new ArrayList();

                        params.add(BookingOrderActivity.defaultBack.getParams()
                                .get(0));
                        params.add(BookingOrderActivity.defaultBack.getParams()
                                .get(1));
                        params.add(BookingOrderActivity.this.timeVist);
                        params.add(BookingOrderActivity.this.timeTo);
                        params.add(
                                BookingOrderActivity.this.getRadioIndexAcInfo()
                                        .getParams().get(1));
                        params.add("true");
                        Intent intent = new Intent(BookingOrderActivity.this,
                                BookingOrderConfirm.class);
                        // The back info names this class, so the confirm screen can return here.
                        intent.putExtra("defaultAc",
                                new SelvotecBackACInfo(BookingOrderActivity.class,
                                        "加号列表", true, params));

                        BookingOrderActivity.this.selvotecStartActivity(intent);
                    }
                });
            }

            // Statuses "8" and "9" add a notice row regardless of the two flags checked above.
            if ((boe.getStatus().equals("8")) || (boe.getStatus().equals("9"))) {
                this.contentView.setVisibility(View.VISIBLE);
                View bNotice = getLayoutInflater().inflate(
                        R.layout.item_bookingorder_orderinfo_button3, null);
                this.contentView.addView((LinearLayout) bNotice);
                this.btnNotice = (Button) findViewById(R.id.order_notice);
                this.btnNotice.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ArrayList params = new ArrayList();
                        params.add(BookingOrderActivity.defaultBack.getParams()
                                .get(0));
                        params.add(BookingOrderActivity.defaultBack.getParams()
                                .get(1));
                        params.add(BookingOrderActivity.this.timeVist);
                        params.add(BookingOrderActivity.this.timeTo);
                        params.add(
                                BookingOrderActivity.this.getRadioIndexAcInfo()
                                        .getParams().get(1));
                        // "false" makes the confirm screen add only its return button, so this
                        // path shows the terms without offering the claim.
                        params.add("false");

                        Intent intent = new Intent(BookingOrderActivity.this,
                                BookingOrderConfirm.class);
                        intent.putExtra("defaultAc",
                                new SelvotecBackACInfo(BookingOrderActivity.class,
                                        "加号列表", true, params));

                        BookingOrderActivity.this.selvotecStartActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while reading the entity or filling views ends here: the home radio
            // button is checked, and views already set keep their values.
            CustomRadioButton home = (CustomRadioButton) findViewById(R.id.radio_home);
            home.setChecked(true);
        }
    }

    /**
     * Installs this handler before calling super. Each message first removes the progress, then
     * switches on the codes used with asyncRequest: 34 for the details, 36 for the cancel, -1 for
     * an error.
     */
    protected void onCallBackHandler() {
        this.callBackHandler = new Handler() {
            public void handleMessage(Message msg) {
                BookingOrderActivity.this.removeProgress();
                switch (msg.what) {
                    case 34:
                        try {
                            BookingOrderActivity.this.loadVIewData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    // On an error the cancel button is shown again if a failed cancel had hidden
                    // it.
                    case -1:
                        if (BookingOrderActivity.this.btnCancel != null)
                            BookingOrderActivity.this.btnCancel.setVisibility(View.VISIBLE);
                        EUtil.showRequestDialog(BookingOrderActivity.this,
                                BookingOrderActivity.this.bookingOrder.errorObject
                                        .getErrorMsg());
                        break;
                    case 36:
                        EUtil.showRequestDialog(BookingOrderActivity.this, "取消成功");

                        View view = BookingOrderActivity.this.getLayoutInflater()
                                .inflate(
                                        R.layout.item_bookingorder_orderinfo_button1,
                                        null);
                        view.setVisibility(View.GONE);

                        // Dropping the reference and reloading lets loadVIewData rebuild the
                        // button rows from the order's new state.
                        BookingOrderActivity.this.btnCancel = null;
                        BookingOrderActivity.this.requestBookingOrder();
                }
            }
        };
        super.onCallBackHandler();
    }

    /**
     * Shared by all instances: set whenever the screen is opened from its parent and reused
     * otherwise; its first param is the order id.
     */
    private static SelvotecBackACInfo defaultBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((this.currentAcInfo != null) && (this.currentAcInfo.isFromParent())) {
            defaultBack = this.currentAcInfo;
            addBackAcivityInfo(defaultBack);
            this.bookingOrderId = (this.currentAcInfo.getParams().get(
                    0));
        } else {
            addBackAcivityInfo(defaultBack);
            this.bookingOrderId = defaultBack.getParams().get(0);
        }
        // The radio info reuses defaultBack's params; loadVIewData reads index 1 of it for the
        // title and passes the same value on as index 4.
        setRadioIndexAcInfo(new SelvotecBackACInfo(BookingOrderActivity.class, "预约详细信息", true, defaultBack.getParams()));
        setSelvotecContentView(R.layout.layout_bookingorder);

        // Container for the button rows that loadVIewData clears and refills.
        this.contentView = ((LinearLayout) findViewById(R.id.orderButton));
        // Only a logged-in user fetches the order; otherwise the no-data view is shown and no
        // buttons are built.
        if (SelvotecApplication.user.isLogined())
            requestBookingOrder();
        else
            findViewById(R.id.tv_bookingordernulldata).setVisibility(View.VISIBLE);
    }

    /**
     * Releases only the request objects that were created, then clears the references before the
     * superclass teardown.
     */
    protected void onDestroy() {
        this.contentView = null;
        if (this.bookingOrder != null)
            this.bookingOrder.release();
        this.bookingOrder = null;
        this.btnCancel = null;
        this.btnOk = null;
        this.timeFrom = null;
        this.timeTo = null;
        this.timeVist = null;
        this.bookingOrderId = null;

        if (this.selvotecAction != null) {
            this.selvotecAction.release();
        }
        this.selvotecAction = null;
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }
}
