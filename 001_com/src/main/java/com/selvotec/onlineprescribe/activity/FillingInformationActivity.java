/*
 * Hosts FillingInformationFragment, where patient and illness details are entered, and handles
 * what comes back from the screens it opens. Three startActivityForResult overloads pack doctor,
 * product and price extras, and some add patient, allergy and gestation extras. init reads the
 * "type" extra and finds the fragment. A touch outside a focused EditText hides the keyboard, and
 * the back key asks the fragment for a cancel dialog instead of closing. onActivityResult forwards
 * photo picks over EventBus, turns an order result into payment or order screens, and hands a
 * newly added patient to the fragment.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;

/**
 * @description: 获取用户资料
 */
@Deprecated
public class FillingInformationActivity extends AbsBaseActivity {

    private final static String TAG = FillingInformationActivity.class.getSimpleName();
    private FillingInformationFragment fillingInformationFragment;
    /**
     * Product type read from the "type" extra; onActivityResult maps it to an order type code.
     */
    private String type;

    public static void startActivityForResult(Fragment fragment, int requestCode, String spaceId, String doctorId, String productId, String productType, String price, String doctorName, String isSkinFaculty) {
        Intent intent = new Intent(fragment.getActivity(), FillingInformationActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("productId", productId);
        intent.putExtra("productType", productType);
        // productType is also stored under "type", so getExtras finds it in the same place as with
        // the other overloads.
        intent.putExtra("type", productType);
        intent.putExtra("price", price);
        intent.putExtra("isSkinFaculty", isSkinFaculty);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Despite the parameter name, this overload starts from an Activity; it passes the patient id,
     * name and phone but no allergy or gestation extras.
     */
    public static void startActivityForResult(Activity fragment, int requestCode, String spaceId, String doctorId, String patientId,
                                              String patientName, String phone, String productId, String type, String price, String isSkinFaculty) {
        Intent intent = new Intent(fragment, FillingInformationActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientName", patientName);
        intent.putExtra("phone", phone);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        intent.putExtra("isSkinFaculty", isSkinFaculty);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The fullest overload: it adds the allergy text and the isShowGestation flag to the patient
     * extras.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, String spaceId, String doctorId, String patientId,
                                              String patientName, String phone, String allergy, boolean isShowGestation, String productId, String type, String price, String isSkinFaculty) {
        Intent intent = new Intent(fragment.getActivity(), FillingInformationActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientName", patientName);
        intent.putExtra("allergy", allergy);
        intent.putExtra("isShowGestation", isShowGestation);
        intent.putExtra("phone", phone);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        intent.putExtra("isSkinFaculty", isSkinFaculty);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_fillinginformation;
    }

    @Override
    public void onResume() {
        UmengUtil.umengOnActivityResume(this, "apply_visit");
        super.onResume();
    }

    @Override
    public void onPause() {
        UmengUtil.umengOnActivityPause(this, "apply_visit");
        super.onPause();
    }

    @Override
    protected void init() {
        // Removes the window background drawable so nothing is drawn behind the fragment's own
        // layout.
        getWindow().setBackgroundDrawable(null);
        getExtras();
        fillingInformationFragment = (FillingInformationFragment) getSupportFragmentManager().findFragmentById(
                R.id.fillingInformation_fragment);
        UmengUtil.umengClick(this, "apply_visit");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so one tap hides the keyboard once rather than on every
        // move event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event is always passed on, so the touched view still gets the tap after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Hide only when an EditText has focus and the touch lands outside it
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at window position (100, 200) sized 300 by 50 gives left 100,
            // right 400, top 200 and bottom 250. A touch at (150, 220) is inside and returns
            // false; one at (50, 220) returns true. The comparisons are strict, so a touch exactly
            // on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // A first back press is consumed and shows the fragment's cancel dialog, so the activity
        // does not close here. Repeats from a held key, and every other key, go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            fillingInformationFragment.showCancelDialog();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    /**
     * 获取intent数据
     */
    private void getExtras() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo branches run for any resultCode as long as data is present. Each wraps the
        // chosen photos and a flag in a PhotoCallBack and posts it on the default EventBus. Code
        // 289 reads the "photos" and "pageSource" keys; codes 17 and 4 read "selected_photos" and
        // "flag".
        if (requestCode == 289 && null != data) {
            ArrayList<PhotoEntity> selectedPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String flag = data.getStringExtra("pageSource");
            PhotoCallBack photoCallBack = new PhotoCallBack(selectedPhotos, flag);
            de.greenrobot.event.EventBus.getDefault().post(photoCallBack);
        } else if (requestCode == 17 && null != data) {
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> selectedPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            PhotoCallBack photoCallBack = new PhotoCallBack(selectedPhotos, flag);
            de.greenrobot.event.EventBus.getDefault().post(photoCallBack);
        } else if (requestCode == 4 && null != data) {
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> selectedPhotos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            PhotoCallBack photoCallBack = new PhotoCallBack(selectedPhotos, flag);
            de.greenrobot.event.EventBus.getDefault().post(photoCallBack);
        }

        // 19 matches DiagnoseNewActivity.REQUEST_FILL. Without data, the order id comes from the
        // fragment; with data, it comes from the "STRING_RESULT" extra.
        if (19 == requestCode) {
            String orderId = data == null ? fillingInformationFragment.getOrderId() : data.getStringExtra("STRING_RESULT");
            // With no order id there is nothing to show, so the screen closes without setting a
            // result.
            if (TextUtils.isEmpty(orderId)) {
                this.finish();
                return;
            }

            // Maps type to an order type: "VIDEO" gives 3, "TEL" 2 and "FLOW" 1. Anything else,
            // including a null type, stays 0; TextUtils.equals accepts null without throwing.
            int tempOrderType = 0;
            if (TextUtils.equals("VIDEO", type)) {
                tempOrderType = 3;
            } else if (TextUtils.equals("TEL", type)) {
                tempOrderType = 2;
            } else if (TextUtils.equals("FLOW", type)) {
                tempOrderType = 1;
            }
            final int orderType = tempOrderType;

            // A resultCode of 1 opens the payment result screen; any other code opens the order
            // screens below. Both paths report RESULT_OK and close this screen.
            if (1 == resultCode) {
                PayResultActivity.startActivity(this, orderId, orderType);
                this.setResult(RESULT_OK);
                this.finish();
            } else {
                // The screens start in this order, so each new one stacks on the previous. First
                // comes home, which CLEAR_TOP with SINGLE_TOP reuses if it is already in the task,
                // with target 22 and the order list flag. Then come the order list, then the
                // prescription list for order type 0, and last the order detail, which ends on
                // top.
                Intent intent = new Intent(FillingInformationActivity.this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                FillingInformationActivity.this.startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                if (orderType == 0) {//开方
                    MyPrescribeListActivity.startActivity(this);
                }
                OrderDetailActivity.startActivity(this, orderId, orderType);
                this.setResult(RESULT_OK);
                this.finish();
            }
        } else if (272 == requestCode && data != null) {
            // The new patient arrives under the same "newPatient" key that
            // DiagnoseNewActivity.DATA_KEY names, and is passed on to the fragment's next step.
            PatientInfoEntity info = data
                    .getParcelableExtra("newPatient");
            fillingInformationFragment.next(info);
        }
    }
}
