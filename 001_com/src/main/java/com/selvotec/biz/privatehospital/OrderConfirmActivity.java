/*
 * Hosts the appointment confirmation screen for an order kept in the shared OrderDetailInfoDto
 * instance. Callers fill that instance before starting the screen, and it is cleared when the user
 * leaves by back. init binds the title views and finds the embedded OrderConfirmFragment, whose
 * registerOrderId and short-text setter are used when results come back. onActivityResult re-posts
 * photo results as PhotoCallBack events over EventBus and, after payment, opens either the success
 * page or a chain of order screens. Taps outside a focused EditText hide the soft keyboard.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.privatehospital.entity.PatientAboutInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderConfirmActivity extends AbsBaseActivity implements
        FragmentShowData.IFragmentShowData {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    public static final int REQUEST_PAY = 8;
    OrderConfirmFragment mFragment;
    private OrderDetailInfoDto orderDetailInfoDto;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_hospital_order_confirm_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText("预约详情");
        btnTitleRight.setVisibility(View.INVISIBLE);
        // Same shared order that the calendar overload of startActivity fills before launching, so
        // the doctor, product and time set there are visible here.
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        mFragment = (OrderConfirmFragment) getSupportFragmentManager()
                .findFragmentById(R.id.private_hospital_fragment);
    }

    public void onBackClick(View view) {
        // Clears the shared order before closing, so the next booking does not start with this
        // one's data.
        orderDetailInfoDto.cleanContent();
        finish();
    }

    // 从哪个页面跳过来，如果是选择和修改就传一页对应的string，判断出哪一页是选择和修改，返回该页
    public static void startActivity(Activity activity, String availableClickFrom/*从哪个页面跳转到个页面(选择/修改)*/) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("availableClickFrom", availableClickFrom);
        activity.startActivity(intent);
    }

    public static void startActivity(
            Activity activity,
            String availableClickFrom,
            PatientAboutInfoEntity patientEntity) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("availableClickFrom", availableClickFrom);
        intent.putExtra("patientEntity", patientEntity);
        activity.startActivity(intent);
    }

    /**
     * Confirms a registration for a doctor's product on a half-day picked from the calendar: the
     * shared order is given the doctor, the product and the time (year-month-day, week, time).
     */
    public static void startActivity(Activity activity, String year, String month, String day, String week,
                                     String time, String productId, String doctorId) {
        OrderDetailInfoDto orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        orderDetailInfoDto.setDoctorId(doctorId);
        orderDetailInfoDto.setProductId(productId);
        // Example: inputs Y, M, D, Wed and AM are stored as "Y-M-D Wed AM".
        orderDetailInfoDto.setMeetingTime(year + "-" + month + "-" + day + " " + week + " " + time);
        // Passes an empty availableClickFrom, so no selection or edit page is named.
        startActivity(activity, "");
    }

    /**
     * 触摸其他点就就隐藏软件盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starts the check; moves and releases pass straight through, and every event
        // still reaches super so the touch is not swallowed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The focused view's window token is used below; getCurrentFocus is non-null here
            // because isShouldHideSoftInput returns false for a null view.
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断软件盘是否需要影藏
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        boolean result = false;
        // Only a focused EditText can ask to hide the keyboard; any other view, or null, gives
        // false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are exclusive, so a touch exactly on a border counts as outside. Example: a
            // field at left 100, top 200, size 300 by 50 spans x 100 to 400 and y 200 to 250, so a
            // touch at (150, 220) keeps the keyboard and one at (150, 300) hides it.
            result = !((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom));
        }
        return result;
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        ArrayList<BaseEntity> checkupList = orderDetailInfoDto.getImgByDto();
        // Images attached to the shared order go to the FragmentShowData side; an empty list is
        // returned as null.
        return checkupList.isEmpty() ? null : checkupList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Photo results for request codes 289, 17 and 4 are not handled here. They are re-posted
        // on the default EventBus as PhotoCallBack events paired with the result's page tag:
        // 'pageSource' for 289, 'flag' for 17 and 4. A result with no data is dropped.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> fromCameraPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String where = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(fromCameraPhotos, where));
        } else if (requestCode == 17 && data != null) {
            String where = data.getStringExtra("flag");
            ArrayList<PhotoEntity> newSelectImg = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(newSelectImg, where));
        } else if (requestCode == 4 && data != null) {
            String where = data.getStringExtra("flag");
            ArrayList<PhotoEntity> newSelectImg = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(newSelectImg, where));
        } else if (OrderConfirmActivity.REQUEST_PAY == requestCode) {
            if (resultCode == 1) {// 点击完成
                FamousDoctorOrderPaySuccessActivity.startActivity(OrderConfirmActivity.this, mFragment.registerOrderId);
            } else {// 返回键
                // 预约列表（跳首页-&gt;跳转3次）
                // 跳首页-先进入订单列表
                Intent backIntent = new Intent(this, HomeActivity.class);
                backIntent.putExtra("target_activity", 22);
                backIntent.putExtra("isOrderList",
                        true);
                // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity and removes the screens
                // above it, instead of stacking a new home.
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(backIntent);
                // 跳1-本地订单列表
                MyOrderIntegrateV2Activity.startActivity(this, "");
                // 跳2-私院订单详情
                FamousDoctorOrderDetialActivity.startActivity(this, mFragment.registerOrderId);
            }
        }
        // This test runs on its own after the chain; with request 101 and data, it passes the
        // 'selectedHistory' text to the fragment.
        if (101 == requestCode && data != null) {
            mFragment.setShortImportText(data.getStringExtra("selectedHistory"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared order after the default back handling, as onBackClick does, so a later
        // booking starts empty.
        orderDetailInfoDto.cleanContent();
    }
}
