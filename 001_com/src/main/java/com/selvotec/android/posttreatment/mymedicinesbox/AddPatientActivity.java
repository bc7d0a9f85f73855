/*
 * Hosts the add-patient fragment and hides the soft keyboard when the user touches outside the
 * focused text field. init registers the activity on the default EventBus and reads the entry
 * type, and onDestroy unregisters it, so SelectPatientPullBack events carrying a day entry reach
 * the fragment's jumpToDiary only while the activity lives.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.consts.Config;
import com.selvotec.android.posttreatment.treatdiary.SelectPatientPullBack;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：添加患者页面</p>
 */
public class AddPatientActivity extends AbsBaseActivity {
    public AddPatientFragment mFragment;
    public int enterType;

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_add_patient;
    }

    @Override
    protected void init() {
        if (Config.RELEASE)
            MobclickAgent.onEvent(this, "AddPatient");
        EventBus.getDefault().register(this);
        // onEvent uses this reference without a null check, so the layout must contain this
        // fragment id.
        mFragment = (AddPatientFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_add_patient);
        if(getIntent()!=null){
            // Callers that omit the extra get entry type 3.
            enterType = getIntent().getIntExtra("enterType",3);
        }
    }

    public void onEvent(SelectPatientPullBack pullBack) {
        if (null != pullBack && null != pullBack.dayInfo) {
            DrugDiaryEntity.DayInfo dayInfo = pullBack.dayInfo;
            mFragment.jumpToDiary(dayInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 打开就诊人界面
     */
    public static void startActivity(Activity context, int enterType) {
        Intent intent = new Intent(context, AddPatientActivity.class);
        intent.putExtra("enterType",enterType);
        // Request code 0 is used, so the caller's onActivityResult sees this screen's result under
        // 0.
        context.startActivityForResult(intent, 0);
    }

    /**
     * 修改输入框后点击界面其他任意区域,软键盘收起
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so a drag that leaves the field does not hide
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    L.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
                }
            }
        }
        return super.dispatchTouchEvent(ev);// 必不可少，否则所有的组件都不会有TouchEvent了
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its box in
     * the window. Bounds are strict, so a touch exactly on an edge counts as outside. Example: a
     * field at left 20, top 100, 200 wide, 50 high; a touch at (50, 120) returns false, while one
     * at (50, 160) returns true because 160 is not below 150.
     */
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);// 获取界面上元素相对于左上角的位置
            int left = leftTop[0];
            int top = leftTop[1];
            if ((event.getX() > left
                    && event.getY() > top
                    && event.getX() < left + v.getWidth() && event.getY() < top
                    + v.getHeight())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
