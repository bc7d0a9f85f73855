/*
 * Shows the bookable time slots of one doctor's day in a grid and lets the user pick a slot. It
 * then checks with a server API whether that product can be ordered before moving on to the order
 * screen. Callers open it through startDoctorBookingDayActivity, which packs the extras that init
 * unpacks. On leaving, it reports a result code that DoctorBusinessActivity.onActivityResult turns
 * into closing itself, or finishing before the order screen. The selected slot (itemDay) is shared
 * state: onItemClick sets it, and the order button reads it.
 */
package com.selvotec.reservation.vip.doctor;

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

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.base.entity.User;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.LoginWithMobileActivityCompat;
import com.selvotec.reservation.vip.doctor.adapter.DoctorBookDayAdapter;
import com.selvotec.reservation.vip.doctor.api.IsCanOrderApi;
import com.selvotec.reservation.vip.doctor.entity.DoctorTimeListEntity.BookDay;
import com.selvotec.reservation.vip.doctor.entity.IsCanOrderEntity;
import com.selvotec.reservation.vip.order.CommitOrderActivity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DoctorBookingDayActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Extra keys shared by startDoctorBookingDayActivity, which writes them, and init, which reads
     * them. A key changed in one place must change in the other.
     */
    private static String INTENT_DAY_LIST = "dayList";
    private static String INTENT_DOCTOR_ID = "doctorId";
    private static String INTENT_DATE = "date";
    private static String INTENT_YEAR = "year";
    private static String INTENT_WEEKDAY = "weekDay";
    private static String INTENT_BTN_STR = "btnStr";
    private static String INTENT_HEIGHT = "height";
    public static String INTENT_PRODUCT_ID = "productId";
    public static String INTENT_DOCTOR_NAME = "doctorName";
    private static String AVAILABlE_CLICK_FROM = "availableClickFrom";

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
    private DoctorBookDayAdapter mAdapter;
    /**
     * Filled once in init from the parcelled list and handed by reference to the adapter.
     */
    public ArrayList<BookDay> mDayList = new ArrayList<BookDay>();
    /**
     * Stays null until the user taps a slot that can be ordered. The order button refuses to go on
     * while it is null.
     */
    private BookDay itemDay;

    private String doctorId;
    private String doctorName;
    private String date;
    private String year;
    private String weekDay;
    private String btnStr;
    private String availableClickFrom;
    private int height;

    /**
     * The request code is used by startDoctorBookingDayActivity. The two result codes are checked
     * by DoctorBusinessActivity.onActivityResult: 10 closes that screen too, and 11 only finishes
     * it.
     */
    public static int REQUEST_CODE = 1;
    public static int FINISH_RESULT_CODE = 10;
    public static int ENTER_ORDER_RESULT_CODE = 11;

    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_vip_activity_doctor_booking_day;
    }

    @Override
    protected void init()
    {
        // Must run before any view field is touched, because the fields are null until injection.
        ButterKnife.inject(this);
        // Expects the extras written by startDoctorBookingDayActivity; missing string keys come
        // back as null.
        Bundle bun = getIntent().getExtras();
        doctorId = bun.getString(INTENT_DOCTOR_ID);
        doctorName = bun.getString(INTENT_DOCTOR_NAME);
        date = bun.getString(INTENT_DATE);
        year = bun.getString(INTENT_YEAR);
        weekDay = bun.getString(INTENT_WEEKDAY);
        btnStr = bun.getString(INTENT_BTN_STR);
        availableClickFrom = bun.getString(AVAILABlE_CLICK_FROM);
        height = bun.getInt(INTENT_HEIGHT, 0);

        ArrayList<? extends Parcelable> itemDays = bun.getParcelableArrayList(INTENT_DAY_LIST);
        if (itemDays != null && itemDays.size() > 0)
        {
            mDayList.addAll((Collection<? extends BookDay>) itemDays);
        }
        // Heading is date followed by weekday in brackets, e.g. date "D" and weekDay "W" give
        // "D(W)".
        tvDay.setText(date + "(" + weekDay + ")");
        btnOrder.setText(btnStr);
        mAdapter = new DoctorBookDayAdapter(this, mDayList);
        gridView.setAdapter(mAdapter);
        // A height of 0, the default when the extra is absent, keeps the layout's own height. For
        // example, 600 sets dayLayout to 600 pixels. The cast requires dayLayout's parent to be a
        // LinearLayout.
        if (height > 0)
        {
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) dayLayout.getLayoutParams();
            params.height = height;
            dayLayout.setLayoutParams(params);
        }
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @OnClick({ R.id.doctor_booking_layer_transparent, R.id.doctor_booking_layer_back, R.id.doctor_booking_layer_off,
            R.id.doctor_booking_btn })
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
        // 透明层
            case R.id.doctor_booking_layer_transparent:
                exitActivity();
                break;
            // 返回按钮
            case R.id.doctor_booking_layer_back:
                backLastActivity();
                break;
            // 关闭按钮
            case R.id.doctor_booking_layer_off:
                exitActivity();
                break;
            // 立即预约
            case R.id.doctor_booking_btn:
                // Checks run in order: logged in, then a slot is chosen, then the analytics event
                // is sent in release builds only, and then the availability query.
                if (!User.newInstance().isLogined())
                {
                    // A user who is not logged in is sent to login; the chosen slot is kept for
                    // the next tap.
                    new LoginWithMobileActivityCompat().startActivity(this);
                }
                else
                {
                    if (itemDay == null)
                    {
						ToastUtil.shortShow(getString(R.string.please_choise_booking_time));
                    }
                    else
                    {
                        if (Config.RELEASE)
                            Umeng.getInstance().evenClick(getApplicationContext(), "UMengVipSelectTimeOrderNow");
                        // The slot's vipWareId is sent as the product id. Its time is kept for the
                        // order time text.
                        queryIsCanOrderAPI(itemDay.vipWareId, itemDay.time);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void queryIsCanOrderAPI(final String productId, final String time)
    {
        // The loading dialog is a shared instance. Both callbacks dismiss it, whether the call
        // succeeds or fails.
        LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(),getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new IsCanOrderApi(new IsCanOrderApi.Request()
        {
            @Override
            public String getProductId()
            {
                return productId;
            }
        }, new IsCanOrderApi.Response()
        {
            @Override
            public void onSuccess(IsCanOrderEntity result)
            {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Writes the order time into the shared PatientOrderInfoDto instance before
                // leaving. The time is year + "年" + date + a space + slot time, e.g. "Y", "D", "T"
                // give "Y年D T". Success alone leads on to the order screen; the entity's fields
                // are not read.
                PatientOrderInfoDto patientOrderInfoDto = PatientOrderInfoDto.getInstance();
                patientOrderInfoDto.setOrderTime(year+"年"+date + " " + time);
                enterOrderActivity(productId);
            }

            @Override
            public void onError(int code, String message)
            {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Shows the server's message as a toast. The user stays on this screen with the
                // selection unchanged.
                ToastUtil.shortShow(message);
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        BookDay item = (BookDay) mAdapter.getItem(position);
        // Only items whose isCanOrder is exactly "1" can be selected. A tap on any other item
        // changes nothing, and an earlier selection stays.
        if (item.isCanOrder != null && item.isCanOrder.equals("1"))
        {
            itemDay = (BookDay) mAdapter.getItem(position);
            // The tip area is hidden only when both remark and workPosition are empty. Otherwise
            // each line shows only when its own value is non-empty, as its label string followed
            // by the value in grey HTML font.
            if (TextUtils.isEmpty(itemDay.workPosition) && TextUtils.isEmpty(itemDay.remark))
            {
                layTip.setVisibility(View.GONE);
            }
            else
            {
                if (!TextUtils.isEmpty(itemDay.remark))
                {
                    tvTip.setText(Html.fromHtml(getString(R.string.doctor_booking_day_tip)+"<font color='#646464'>  "
                            + itemDay.remark + "</font>"));
                    tvTip.setVisibility(View.VISIBLE);
                }
                else
                {
                    tvTip.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(itemDay.workPosition))
                {
                    tv_workPosition.setText(Html.fromHtml(getString(R.string.workPosition)+"<font color='#646464'>  "
                            + itemDay.workPosition + "</font>"));
                    tv_workPosition.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_workPosition.setVisibility(View.GONE);
                }
                layTip.setVisibility(View.VISIBLE);
            }
            // Passes the chosen position to the adapter's clickStatus after the tip views are
            // updated.
            mAdapter.clickStatus(position);
        }
    }

    public static void startDoctorBookingDayActivity(Activity activity, List<BookDay> dayList, String doctorId,
            String date, String year, String weekDay, String btnStr, int height, String doctorName,
            String availableClickFrom)
    {
        Bundle bundle = new Bundle();
        // The cast needs dayList to be an ArrayList, or null; any other List type throws a
        // ClassCastException here.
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
        // Started for a result so that the calling activity receives REQUEST_CODE with the result
        // codes this screen sets.
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.biz_in_from_righ, R.anim.biz_out_to_left);
    }

    public void enterOrderActivity(String productId)
    {
        Intent intent = new Intent();
        intent.putExtra(INTENT_PRODUCT_ID, productId);
        // Sets the result and finishes before starting the order screen. finish() does not stop
        // this method, so CommitOrderActivity still launches from this activity's context.
        setResult(ENTER_ORDER_RESULT_CODE, intent);
        finish();
        CommitOrderActivity.startActivity(this, doctorName, productId, availableClickFrom);
    }

    public void exitActivity()
    {
        Intent intent = new Intent();
        // FINISH_RESULT_CODE makes DoctorBusinessActivity close as well, so both layers go away
        // together.
        setResult(FINISH_RESULT_CODE, intent);
        finish();
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    public void backLastActivity()
    {
        // No result is set, so the caller gets the default canceled code. DoctorBusinessActivity
        // ignores that code and stays open.
        finish();
        overridePendingTransition(R.anim.biz_in_from_left, R.anim.biz_out_to_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key closes only this layer, like the back button. Other keys get no handling
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backLastActivity();
        }
        return false;
    }
}
