/*
 * Shows one day's time slots for a doctor in a grid, lets the user pick a slot that can be
 * ordered, and checks it with the server before opening order entry. Callers start it through
 * startDoctorBookingDayActivity, which packs the day list and labels into extras; init unpacks
 * them, builds the grid adapter and, if a height was given, resizes the day layout. Tapping a slot
 * whose isCanOrder is "1" stores it in itemDay and fills the tip panel. The order button needs a
 * logged-in user and a stored slot, then calls IsCanOrderApi; on success the activity sets the
 * order time on PatientOrderInfoDto, returns ENTER_ORDER_RESULT_CODE with the product id and opens
 * CommitOrderActivity. The close and transparent layers return FINISH_RESULT_CODE, while back
 * finishes without setting a result.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.adapter.DoctorBookDayAdapter;
import com.selvotec.biz.vip.doctor.api.IsCanOrderApi;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity;
import com.selvotec.reservation.vip.doctor.entity.IsCanOrderEntity;
import com.selvotec.biz.vip.order.CommitOrderActivity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * DoctorTimeListEntity 预约详情
 */
public class DoctorBookingDayActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * REQUEST_CODE goes to startActivityForResult; the two result codes tell the caller whether
     * the user closed the sheet (10) or moved on to ordering (11).
     */
    public static int REQUEST_CODE = 1;
    public static int FINISH_RESULT_CODE = 10;
    public static int ENTER_ORDER_RESULT_CODE = 11;

    @InjectView(R.id.doctor_booking_day_grid)
    GridView gridView;

    @InjectView(R.id.doctor_booking_layer_day)
    TextView tvDay;

    @InjectView(R.id.doctor_booking_day_tip_layout)
    LinearLayout layTip;

    @InjectView(R.id.doctor_booking_day_tip)
    TextView tvTip;

    @InjectView(R.id.tv_workPosition)
    TextView tv_workPosition;

    @InjectView(R.id.doctor_booking_btn)
    Button btnOrder;

    @InjectView(R.id.doctor_booking_day_layout)
    LinearLayout dayLayout;

    public static String INTENT_PRODUCT_ID = "productId";
    public static String INTENT_DOCTOR_NAME = "doctorName";

    /**
     * These keys must match between startDoctorBookingDayActivity and init, which write and read
     * the same extras.
     */
    private static String INTENT_DAY_LIST = "dayList";
    private static String INTENT_DOCTOR_ID = "doctorId";
    private static String INTENT_DATE = "date";
    private static String INTENT_YEAR = "year";
    private static String INTENT_WEEKDAY = "weekDay";
    private static String INTENT_BTN_STR = "btnStr";
    private static String INTENT_HEIGHT = "height";

    private static String AVAILABlE_CLICK_FROM = "availableClickFrom";

    private String doctorId;
    private String doctorName;
    private String date;
    private String year;
    private String weekDay;
    private String btnStr;
    private int height;
    private String availableClickFrom;

    private DoctorBookDayAdapter mAdapter;
    /**
     * The adapter is built on this same list, so items returned by mAdapter.getItem come from the
     * day list passed in the extras.
     */
    public ArrayList<DoctorTimeListEntity.BookDay> mDayList = new ArrayList<>();
    /**
     * Stays null until an orderable slot is tapped; the order button uses this null check to
     * decide whether a slot has been chosen.
     */
    private DoctorTimeListEntity.BookDay itemDay;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_doctor_booking_day;
    }

    @Override
    protected void init() {
        // Views must be injected before the setText and layout calls below use them.
        ButterKnife.inject(this);

        // Expects the extras that startDoctorBookingDayActivity packs, so each key read below is
        // written there.
        Bundle bun = getIntent().getExtras();
        doctorId = bun.getString(INTENT_DOCTOR_ID);
        doctorName = bun.getString(INTENT_DOCTOR_NAME);
        date = bun.getString(INTENT_DATE);
        year = bun.getString(INTENT_YEAR);
        weekDay = bun.getString(INTENT_WEEKDAY);
        btnStr = bun.getString(INTENT_BTN_STR);
        availableClickFrom = bun.getString(AVAILABlE_CLICK_FROM);

        // With the default 0 the day layout keeps its inflated height; only a positive value
        // overrides it.
        height = bun.getInt(INTENT_HEIGHT, 0);

        ArrayList<DoctorTimeListEntity.BookDay> list = bun.getParcelableArrayList(INTENT_DAY_LIST);

        if (null != list && list.size() > 0) {
            mDayList.addAll(list);
        }

        // The heading reads as date(weekDay), for example date D and weekDay W show as "D(W)".
        tvDay.setText(date + "(" + weekDay + ")");
        btnOrder.setText(btnStr);
        mAdapter = new DoctorBookDayAdapter(this, mDayList);
        gridView.setAdapter(mAdapter);
        if (height > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayLayout.getLayoutParams();
            params.height = height;

            dayLayout.setLayoutParams(params);
        }

        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The transparent layer and the close button share one exit path; back uses a different
     * animation and sets no result.
     */
    @OnClick({R.id.doctor_booking_layer_transparent, R.id.doctor_booking_layer_back, R.id.doctor_booking_layer_off, R.id.doctor_booking_btn})
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Passes the clicked view and this method's signature to MobileDispatcher.monitorListener
        // before any handling.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/DoctorBookingDayActivity", "onClick", "onClick(Landroid/view/View;)V");

        switch (v.getId()) {
            case R.id.doctor_booking_layer_transparent:
            case R.id.doctor_booking_layer_off:
                exitActivity();
                break;

            case R.id.doctor_booking_layer_back:
                backLastActivity();
                break;

            case R.id.doctor_booking_btn:

                // The login check comes before the selection check, so a user who is not logged in
                // is sent to LoginActivity even when no slot is chosen.
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(this, -1, null, null);
                } else {
                    if (null == itemDay) {
                        ToastUtil.longShow(getString(R.string.please_choise_booking_time));
                    } else {
                        UmengUtil.umengClick(DoctorBookingDayActivity.this, "UMengVipSelectTimeOrderNow");
                        // The slot's vipWareId serves as the product id for both the availability
                        // check and the later order screen.
                        queryIsCanOrderAPI(itemDay.vipWareId, itemDay.time);
                    }
                }

                break;

            default:

                break;
        }
    }

    private void queryIsCanOrderAPI(final String productId, final String time) {
        // The loading dialog is dismissed in both callbacks, so it stays up until the request
        // succeeds or fails.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new IsCanOrderApi(new IsCanOrderApi.Request() {
            @Override
            public String getProductId() {
                return productId;
            }
        }, new IsCanOrderApi.Response() {
            @Override
            public void onSuccess(IsCanOrderEntity entity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Builds the time from the launch extras and the slot, for example year Y, date D
                // and time T give "Y年D T".
                PatientOrderInfoDto.getInstance().setOrderTime(year+"年"+date + " " + time);
                enterOrderActivity(productId);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/DoctorBookingDayActivity", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

        // This local variable shadows the field, so tapping a slot that cannot be ordered leaves
        // the earlier selection and the tip panel unchanged.
        DoctorTimeListEntity.BookDay itemDay = (DoctorTimeListEntity.BookDay) mAdapter.getItem(position);

        // The null check comes before equals, and only the exact string "1" counts as orderable.
        if (null != itemDay.isCanOrder && itemDay.isCanOrder.equals("1")) {
            this.itemDay = (DoctorTimeListEntity.BookDay) mAdapter.getItem(position);


            // The panel is hidden only when both texts are empty; otherwise each line shows only
            // if its own text is non-empty.
            if (TextUtils.isEmpty(this.itemDay.workPosition) && TextUtils.isEmpty(this.itemDay.remark)) {
                layTip.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(this.itemDay.remark)) {
                    // The remark is placed inside an HTML font tag after the label string, so
                    // Html.fromHtml renders the label and the grey remark as one styled line.
                    tvTip.setText(Html.fromHtml(getString(R.string.doctor_booking_day_tip) + "<font color='#646464'>  " + this.itemDay.remark + "</font>"));
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    tvTip.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(this.itemDay.workPosition)) {
                    tv_workPosition.setText(Html.fromHtml(getString(R.string.workPosition) + "<font color='#646464'>  " + this.itemDay.workPosition + "</font>"));
                    tv_workPosition.setVisibility(View.VISIBLE);
                } else {
                    tv_workPosition.setVisibility(View.GONE);
                }

                layTip.setVisibility(View.VISIBLE);
            }
            // The adapter is told about the tap only for orderable slots, after the tip panel has
            // been updated.
            mAdapter.clickStatus(position);
        }
    }

    /**
     * dayList is cast to ArrayList for the bundle, so callers must pass an ArrayList whose items
     * are Parcelable or the cast fails.
     */
    public static void startDoctorBookingDayActivity(Activity activity, List<DoctorTimeListEntity.BookDay> dayList, String doctorId, String date, String year, String weekDay, String btnStr, int height, String doctorName, String availableClickFrom) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(INTENT_DAY_LIST, (ArrayList<? extends Parcelable>) dayList);
        bundle.putString(INTENT_DOCTOR_ID, doctorId);
        bundle.putString(INTENT_DATE, date);
        bundle.putString(INTENT_YEAR, year);
        bundle.putString(INTENT_WEEKDAY, weekDay);
        bundle.putString(INTENT_BTN_STR, btnStr);
        bundle.putInt(INTENT_HEIGHT, height);

        bundle.putString(INTENT_DOCTOR_NAME, doctorName);

        bundle.putString(AVAILABlE_CLICK_FROM, availableClickFrom);

        Intent intent = new Intent(activity, DoctorBookingDayActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.biz_in_from_righ, R.anim.biz_out_to_left);
    }

    /**
     * setResult runs before finish so the caller sees code 11 with the product id;
     * CommitOrderActivity is then started from this finishing activity.
     */
    public void enterOrderActivity(String productId) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_PRODUCT_ID, productId);
        setResult(ENTER_ORDER_RESULT_CODE, intent);
        finish();

        CommitOrderActivity.startActivity(DoctorBookingDayActivity.this, doctorName, productId, availableClickFrom);
    }

    /**
     * The result intent carries no extras; only the result code tells the caller that the user
     * closed the sheet.
     */
    public void exitActivity() {
        Intent intent = new Intent();
        setResult(FINISH_RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    /**
     * No result is set here, so the caller gets the default canceled result and the sheet slides
     * out to the right.
     */
    public void backLastActivity() {
        finish();
        overridePendingTransition(R.anim.biz_in_from_left, R.anim.biz_out_to_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through backLastActivity; the method returns false for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backLastActivity();
        }
        return false;
    }

}
