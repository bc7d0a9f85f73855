/*
 * Screen for entering a patient's disease condition for a new booking. It hosts
 * AddPatientConditionFragment and forwards both back actions and the confirm button to it. As a
 * FragmentShowData.IFragmentShowData, it supplies image entities taken from the shared
 * PatientOrderInfo instance. onActivityResult turns photo picker results into EventBus
 * PhotoCallBack posts and passes disease name results to the fragment. dispatchTouchEvent hides
 * the soft keyboard when a touch lands outside the focused EditText.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.PatientOrderInfo;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AddPatientConditionFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AddPatientConditionActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;

    AddPatientConditionFragment patientDetailInfoFragment;
    /**
     * Obtained from PatientOrderInfo.getInstance() in init. initData reads images from it, so init
     * must run before initData.
     */
    private PatientOrderInfo patientOrderInfoDto;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_docbusiness_activity_add_condition;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText(getString(R.string.title_newbookingorder));
        btnTitleRight.setText(getString(R.string.confirm));
        patientDetailInfoFragment = (AddPatientConditionFragment) getSupportFragmentManager().
                findFragmentById(R.id.add_disease_condition_fragment);
        patientOrderInfoDto = PatientOrderInfo.getInstance();
    }

    public void onBackClick(View view) {
        patientDetailInfoFragment.saveDiseaseInfo();
    }

    public void onRightClick(View view) {
        patientDetailInfoFragment.completeDetailInfo();
    }

    /**
     * Launches the screen with the patient id stored under the "patientId" extra key.
     */
    public static void startActivity(Activity activity, String patientId) {
        Intent intent = new Intent(activity, AddPatientConditionActivity.class);
        intent.putExtra("patientId", patientId);
        activity.startActivity(intent);
    }

    @Override
    public int getType() {
        // Returns a fixed type code through the IFragmentShowData interface.
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        ArrayList<BaseEntity> checkupList = patientOrderInfoDto.getImgByDto();
        // An empty image list is turned into null, so callers get null rather than an empty list
        // when the order holds no images.
        if (checkupList.isEmpty()) {
            checkupList = null;
        }
        return checkupList;
    }

    @Override
    public void onBackPressed() {
        patientDetailInfoFragment.saveDiseaseInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields once the activity is torn down.
        ButterKnife.reset(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击输入框以外的区域时收起软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // Acts only on a finger-down outside the focused EditText. The event is still passed
            // to super afterwards, so normal touch handling continues.
            if (isShouldHideSoftInput(view, ev)) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive())// 隐藏软键盘
                {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Stays false when nothing is focused or the focused view is not an EditText.
        boolean flag = false;
        if (v != null && (v instanceof EditText)) {
            int[] l ={
                    0, 0
            };
            // getLocationInWindow fills l with the view's left and top edges. Adding width and
            // height gives the right and bottom edges. For example, a 200x80 field at (40, 300)
            // spans x from 40 to 240 and y from 300 to 380.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //判断触摸点是否在EditText区域内，如果不在，返回true
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                // The comparisons are strict, so a touch exactly on an edge, such as x = 40,
                // counts as outside and the keyboard is hidden.
                flag = true;
            }
        }
        return flag;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 289 carries a "photos" list and a "pageSource" string. Both are wrapped in
        // a PhotoCallBack and posted on the default EventBus for its subscribers.
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            UtilLog.d("photoEntities", "" + photoEntities);
            String pageSource = data.getStringExtra("pageSource");
            UtilLog.d("pageSource", "" + pageSource);
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        } else if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
        } else if (requestCode == 9 && data != null) {
            patientDetailInfoFragment.addDisaseStrs(data.getStringArrayListExtra
                                                            ("diseaseNameList"));
        }
    }
}
