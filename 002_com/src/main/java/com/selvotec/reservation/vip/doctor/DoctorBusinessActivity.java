/*
 * Lists a doctor's business places and lets the adapter take over from there, using the doctor id,
 * doctor name, button text and tracking value this activity passes on. It keeps the adapter
 * supplied with the measured height of the scroll view. When DoctorBookingDayActivity returns one
 * of its result codes, this screen closes as well. Both close controls and the back key slide the
 * screen out downward.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.adapter.DoctorBusinessPlaceAdapter;
import com.selvotec.reservation.vip.doctor.entity.DoctorBusinessPlaceListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DoctorBusinessActivity extends AbsBaseActivity
{
    private static String INTENT_PALCE_LIST = "placeList";
    private static String INTENT_DOCTOR_ID = "doctorId";
    private static String INTENT_DOCTOR_NAME = "doctorName";
    private static String INTENT_BTN_STR = "btnStr";
    /**
     * This screen reads the tracking value under "track_point", while DoctorBookingDayActivity
     * uses "availableClickFrom". The value has to be moved between the two keys when it is passed
     * on.
     */
    private static String AVAILABlE_CLICK_FROM = "track_point";
    private String doctorId;
    private String doctorName;
    /**
     * init always overwrites this default with the extra, which is null when the caller passed
     * none.
     */
    private String btnStr = "立即预约";
    private String availableClickFrom;
    private ArrayList<DoctorBusinessPlaceListEntity> mPlaceList = new ArrayList<DoctorBusinessPlaceListEntity>();
    @InjectView(R.id.doctor_booking_business_time_scroll)
    ScrollView scrollView;
    @InjectView(R.id.doctor_booking_business_place_list)
    ListView listView;
    private int height;
    private DoctorBusinessPlaceAdapter mAdapter;

    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_vip_activity_doctor_booking_date_business;
    }

    @Override
    protected void init()
    {
        ButterKnife.inject(this);
        Bundle bun = getIntent().getExtras();
        doctorId = bun.getString(INTENT_DOCTOR_ID);
        doctorName = bun.getString(INTENT_DOCTOR_NAME);
        btnStr = bun.getString(INTENT_BTN_STR);
        availableClickFrom = bun.getString(AVAILABlE_CLICK_FROM);
        // An empty or absent list leaves mPlaceList empty; the adapter is still created over it.
        ArrayList<? extends Parcelable> placeList = bun.getParcelableArrayList(INTENT_PALCE_LIST);
        if (placeList != null && placeList.size() > 0)
        {
            mPlaceList.addAll((Collection<? extends DoctorBusinessPlaceListEntity>) placeList);
        }
        // The adapter gets the list by reference plus every value needed to open the next screen.
        mAdapter = new DoctorBusinessPlaceAdapter(this, mPlaceList, doctorId, doctorName, btnStr, availableClickFrom);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Views have no measured size until layout, and a window focus change comes after it. The
        // height is read again on every focus change and handed to the adapter.
        height = scrollView.getMeasuredHeight();
        if (mAdapter != null)
        {
            mAdapter.setHeight(height);
        }
    }

    @OnClick({ R.id.doctor_booking_business_layer_transparent, R.id.doctor_booking_business_layer_off })
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
        // 透明层
            case R.id.doctor_booking_business_layer_transparent:
                exitActivity();
                break;
            // 关闭按钮
            case R.id.doctor_booking_business_layer_off:
                exitActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mAdapter != null)
        {
            // Refreshes the rows each time the screen comes back to the front, for example after
            // DoctorBookingDayActivity closes.
            mAdapter.notifyDataSetChanged();
        }
    }

    public static void startDoctorBusinessActivity(Activity activity, List<DoctorBusinessPlaceListEntity> placeList,
            String doctorId, String btnStr, String doctorName, String availableClickFrom)
    {
        Bundle bundle = new Bundle();
        // The cast requires placeList to be an ArrayList, or null.
        bundle.putParcelableArrayList(INTENT_PALCE_LIST, (ArrayList<? extends Parcelable>) placeList);
        bundle.putString(INTENT_DOCTOR_ID, doctorId);
        bundle.putString(INTENT_DOCTOR_NAME, doctorName);
        bundle.putString(INTENT_BTN_STR, btnStr);
        bundle.putString(AVAILABlE_CLICK_FROM, availableClickFrom);
        Intent intent = new Intent(activity, DoctorBusinessActivity.class);
        intent.putExtras(bundle);
        // Opened with a plain startActivity, so this screen sends no result back to its caller.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_no_animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // FINISH_RESULT_CODE closes this screen with the slide-down animation.
        // ENTER_ORDER_RESULT_CODE finishes it with the default transition, because the order
        // screen is already being opened. Any other code, such as a plain back, keeps it open.
        if (resultCode == DoctorBookingDayActivity.FINISH_RESULT_CODE)
        {
            exitActivity();
        }
        else if (resultCode == DoctorBookingDayActivity.ENTER_ORDER_RESULT_CODE)
        {
            finish();
        }
    }

    public void exitActivity()
    {
        finish();
        overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is treated like the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            exitActivity();
        }
        return false;
    }
}
